/*
 * Groups the character fields for adding a bot; of these, only baseSupId may be null.
 */
package com.zenlefen.kb_common.bean

data class RequestAddBots(
    val backgroundIntro: String,
    val baseSupId: Int?,
    val characterName: String,
    val gender: String,
    val greeting: String,
    val introduce: String,
    val prompt: String
)
