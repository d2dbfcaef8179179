/*
 * Pairs a position index with a title, with no defaults.
 */
package com.zenlefen.kb_common.bean

data class ChatClickMask(
    val index: Int,
    val title: String
)
