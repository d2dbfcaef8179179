/*
 * Groups ModelItemBean entries under a tier and label; every field may be null.
 */
package com.zenlefen.kb_common.bean

data class TierGroupBean(
    val tier: String?,
    val label: String?,
    val models: List<ModelItemBean>?
)
