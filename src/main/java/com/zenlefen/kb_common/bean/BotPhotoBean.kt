/*
 * Pairs an integer photo id with its URL string.
 */
package com.zenlefen.kb_common.bean

data class BotPhotoBean(
    val id: Int,
    val url: String
)
