/*
 * Pairs a code with an enabled flag, and both must be given explicitly.
 */
package com.zenlefen.kb_me.bean

data class PushPreferenceUpdateRequest(
    var code: Int,
    var enabled: Boolean
)
