/*
 * Holds an index and a title; neither field has a default.
 */
package com.zenlefen.kb_common.bean

data class ChatClickPhoto(
    val index: Int,
    val title: String
)
