/*
 * Pairs a list of MaskBean records with a hasNext flag.
 */
package com.zenlefen.kb_common.bean

data class MaskListBean(
    val hasNext: Boolean,
    val records: List<MaskBean>
)
