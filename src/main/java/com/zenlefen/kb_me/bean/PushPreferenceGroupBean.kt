/*
 * Holds a titled group of push preference items, and both fields may be null.
 */
package com.zenlefen.kb_me.bean

data class PushPreferenceGroupBean(
    var title: String? = null,
    var items: MutableList<PushPreferenceItemBean>? = null,
)
