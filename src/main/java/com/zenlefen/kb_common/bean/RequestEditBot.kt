/*
 * Holds eight immutable values; only baseSupId is nullable, so the other seven must be given.
 */
package com.zenlefen.kb_common.bean

data class RequestEditBot(
    val backgroundIntro: String,
    val baseSupId: Int?,
    val characterName: String,
    val gender: String,
    val greeting: String,
    val id: String,
    val introduce: String,
    val prompt: String
)
