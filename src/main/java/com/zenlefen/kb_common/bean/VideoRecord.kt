/*
 * Immutable value pairing a bot with its character, cover and video strings.
 */
package com.zenlefen.kb_common.bean

/**
 * No field has a default or accepts null, so all five must be given.
 */
data class VideoRecord(
    val botId: String,
    val cover: String,
    val characterName: String,
    val botAvatar: String,
    val video: String
)
