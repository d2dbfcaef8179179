/*
 * Pairs an integer index with a title string, and both are required.
 */
package com.zenlefen.kb_common.bean

data class ChatAskPhotos(
    val index: Int,
    val title: String
)
