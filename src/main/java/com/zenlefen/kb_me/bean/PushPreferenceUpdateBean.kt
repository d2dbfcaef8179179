/*
 * Mutable holder for a preference code and an enabled flag, defaulting to 0 and false.
 */
package com.zenlefen.kb_me.bean

data class PushPreferenceUpdateBean(
    var preferenceCode: Int = 0,
    var enabled: Boolean = false
)
