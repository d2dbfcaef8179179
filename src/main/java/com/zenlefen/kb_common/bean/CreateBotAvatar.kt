/*
 * Immutable pair of an integer index and a title, with generated equality.
 */
package com.zenlefen.kb_common.bean

data class CreateBotAvatar(
    val index: Int,
    val title: String
)
