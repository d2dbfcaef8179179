package com.zenlefen.kb_me.bean

/**
 * Wraps the groups returned by the push preferences request, and the list may be null.
 */
data class PushPreferencePageBean(
    var groups: MutableList<PushPreferenceGroupBean>? = null,
)
