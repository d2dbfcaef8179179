/*
 * Serializable page of CardBean records, with hasNext as a plain flag.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class SCardListBean(
    val hasNext: Boolean,
    val records: List<CardBean>
) : Serializable
