/*
 * Wraps one page of NotifyBean records with its paging and total counts.
 */
package com.zenlefen.kb_common.bean

data class NotifyListBean(
    val page: Int,
    val pages: Int,
    val records: List<NotifyBean>,
    val size: Int,
    val total: Int
)
