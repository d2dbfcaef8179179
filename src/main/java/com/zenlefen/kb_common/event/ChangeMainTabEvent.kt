package com.zenlefen.kb_common.event

/**
 * Carries a position and a type, which defaults to zero when omitted.
 */
data class ChangeMainTabEvent(val position: Int, val type: Int = 0)
