/*
 * A list of CardThemeBean records plus a hasNext flag, defaulting to empty and false.
 */
package com.zenlefen.kb_common.bean

data class CardThemeListBean(
    val records: List<CardThemeBean> = ArrayList(),
    val hasNext: Boolean = false
)
