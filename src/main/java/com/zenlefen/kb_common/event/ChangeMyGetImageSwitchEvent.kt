package com.zenlefen.kb_common.event

/**
 * Holds a mutable switch flag, false by default, so holders can change it after construction.
 */
data class ChangeMyGetImageSwitchEvent(
    var switch: Boolean = false
)
