/*
 * Nullable type and url strings plus an effective flag defaulting to false.
 */
package com.zenlefen.kb_common.bean

data class BackgroundItemBean(
    val type: String?,
    val url: String?,
    val effective: Boolean = false,
)
