/*
 * Groups a bot's avatar, id and character name with its images.
 */
package com.zenlefen.kb_common.bean

data class RecordBean(
    val botAvatar: String,
    val botId: String,
    val characterName: String,
    val images: List<ImageBean>
)
