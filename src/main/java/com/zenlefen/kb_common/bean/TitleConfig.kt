/*
 * Holds three non-null strings: title, subTitle and entrance.
 */
package com.zenlefen.kb_common.bean

data class TitleConfig(
    val entrance: String,
    val subTitle: String,
    val title: String
)
