/*
 * Pairs an integer index with a title in an immutable value class.
 */
package com.zenlefen.kb_common.bean

data class DialogueGift(
    val index: Int,
    val title: String,
)
