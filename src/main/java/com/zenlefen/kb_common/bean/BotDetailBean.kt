/*
 * Holds the detail record of one bot as a data class, with profile text, counts kept as strings,
 * flags and tags; only likedBotStatus is mutable, so the liked state can be flipped on an existing
 * instance.
 */
package com.zenlefen.kb_common.bean

/**
 * Equality and hashCode cover every constructor property, including the var likedBotStatus, so
 * changing it alters hashCode; fields typed Any must be checked or cast before use, and botIp
 * defaults to "" when omitted.
 */
data class BotDetailBean(
    val avatar: String,
    val avatarIsGeneratedByAI: Any,
    val backgroundIntro: String,
    val backgroundUrl: String,
    val botChats: String,
    val botIpId: Int,
    val botLikes: String,
    val botSource: Int,
    val botType: Int,
    val categoryId: Int,
    val categoryName: Any,
    val characterId: String,
    val characterName: String,
    val createUser: String,
    val createUserAvatar: Any,
    val createUsername: String,
    val createdAt: String,
    val firstPaidImage: Any,
    val gender: Int,
    val getBotGallery: Any,
    val gifImage: Any,
    val greeting: String,
    val greetingAudioUrl: Any,
    val id: String,
    val introduce: String,
    val isCreateUser: Boolean,
    val isFinishImg: Boolean,
    val isFinishVoice: Boolean,
    val isImgModel: Boolean,
    val isPaidImages: Any,
    val isUnlockPaidImages: Boolean,
    val hasStory: Boolean,// 是否有故事关卡
    val isVoice: Any,
    val isVoiceModel: Boolean,// 是否有语音模型
    var likedBotStatus: Boolean,// 是否已经收藏喜欢
    val likes: String,
    val personality: Any,
    val roleTagDTOS: List<RoleTagDTOS>,
    val botIp: String = "",
    val secondPaidImage: Any,
    val stability: String,
    val status: Int,
    val updatedAt: String,
    val visibility: Int,
    val voiceModelStatus: Int,
)
