/*
 * Holds everything about one character dialogue: the character's profile, dialogue identifiers,
 * feature flags for image, voice and story, and counters. As a Kotlin data class it gets
 * value-based equals, hashCode, toString and copy. Implementing Serializable lets the whole object
 * go through Java serialization.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

/**
 * Properties declared var, such as maskId, shuzhiScore and topPushNum, can change after
 * construction, and because equals and hashCode use them, changing one also changes the object's
 * hash. Java serialization succeeds only if the runtime values in the Any fields and the nested
 * bean fields are serializable too. Parameters with defaults may be left out when constructing.
 */
data class DialogUeBean(
    val avatar: String,//头像
    val backgroundIntro: String,
    var backgroundUrl: String,
    var backgroundType: String?=null,
    val botCanStory: Boolean,//是否支持 剧情
    val botCategory: Int,
    val botCreatorAvatar: Any,
    val botCreatorName: String?,
    val botGalleryList: Any,
    val botIntroduce: String,//介绍
    val botLikes: String,
    val botName: String,//角色名
    val botSource: Int,
    val botTalkedTimes: String,//热度
    val resourceId: String?,
    val botType: Int,//角色类型
    val type: Int,//对话类型
    val canResetDialogue: Boolean,
    val canShare: Boolean,
    val characterId: String,
    val chats: String,//会话
    val createUserId: Any,
    val dialogueId: String,//会话ID
    val enableConsistencyGen: Boolean,
    val clickPhotoScenes: List<Int>? = null,
    val gender: Int,
    val hasLockedGallery: Boolean,//是否需要 付费
    val hideSettingsButton: Boolean,
    val imageModelStatus: Any,
    val imagePackUrl: Any,
    val isFinishImg: Boolean,//是否开放聊照
    val isFinishVoice: Any,
    val isFirstVoice: Any,
    val isGallery: Boolean,
    val isImgModel: Boolean,//是否开放生图
    val isVoiceModel: Boolean,//是否开放语音
    val latestBlockedCode: String,
    val latestBlockedUserMessage: String,
    val likedBotStatus: Boolean,//是否喜欢
    val likes: String,
    val loginPlan: Any,
    var maskId: String = "",//面具ID
    val messageLength: Any,
    val model: Boolean,
    val msgList: Any,
    val needNsfw: Any,
    val nsfwEnable: Any,
    val postId: Any,
    val recommendEnable: Boolean,
    val canPostImage: Boolean?,
    val enableGenGreetingImage: Boolean?,
    val showNsfwSwitch: Boolean,
    val exitLiveShow: Boolean?,
    val showOriginalPost: Boolean,
    var shuzhiScore: Int?,//数字币
    val storyGuide: String,//引导文字
    val storyName: Any,
    val streamEnable: Boolean,
    var openedBotSentImage: Boolean,//bot聊照 是否解锁
    val userRecommendEnabled: Int,
    val visibility: Int,
    var clickPhotoCost: Int,
    val voiceModelStatus: Any,
    val voiceOnOff: Int,
    val voicePackUrl: Any,
    val voiceSpeed: Double,
    val lastVisitedStory: BotStorySimple?,
    var topPushNum:Int=0
    ,//出图数量
    val videoGenerate:VideoGenerateConfigBean?=null
) : Serializable
