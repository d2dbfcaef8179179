/*
 * Immutable snapshot of a bot's editable fields, with avatars and tags as nested lists; equality
 * and copy() come from the data class.
 */
package com.zenlefen.kb_common.bean

/**
 * Only avatarId, baseSupId, avatarSupId, avatarBaseImage and imagePrompt may be null; every other
 * field must be supplied.
 */
data class EditBotDetailBean(
    val avatar: String,
    val avatarId: Int?,
    val backgroundIntro: String,
    val categoryId: Int,
    val characterName: String,
    val baseSupId: Int?,
    val avatarSupId: Int?,
    val gender: Int,
    val generatedAvatars: List<GenerateAvatarBean>,
    val greeting: String,
    val id: String,
    val introduce: String,
    val avatarBaseImage: String?,
    val prompt: String,
    val imagePrompt:String?,
    val roleTagDTOS: List<TagBean>,
    val visibility: Int
)
