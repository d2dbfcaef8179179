/*
 * Wraps a list of GemItem entries, defaulting to an empty list.
 */
package com.zenlefen.kb_common.bean

data class GemsBean(
    val items: List<GemItem> = emptyList(),
)
