/*
 * Describes one push preference toggle, defaulting to code 0, no text and disabled.
 */
package com.zenlefen.kb_me.bean

data class PushPreferenceItemBean(
    var preferenceCode: Int = 0,
    var title: String? = null,
    var description: String? = null,
    var enabled: Boolean = false,
)
