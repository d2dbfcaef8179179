/*
 * Holds four immutable values; only surpriseMeId may be null, and style is a required integer.
 */
package com.zenlefen.kb_common.bean

data class RequestGenerateAvatar(
    val baseImage: String,
    val prompt: String,
    val surpriseMeId: Int?,
    val style: Int
)
