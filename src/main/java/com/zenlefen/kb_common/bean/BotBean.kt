/*
 * Holds one bot or character record as a flat set of properties, each with a default, so an
 * instance can be built with no arguments or with only the fields a caller has. Being a data
 * class, it gets equals, hashCode, toString and copy from all constructor properties, and being
 * Serializable it can be written through Java object serialization. Most properties are read-only,
 * while showId, select and showLanding are vars that callers may set after construction.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

/**
 * Because showId, select and showLanding are constructor properties, changing one after the
 * instance is stored in a hash-based set or map changes its hashCode, so the entry can no longer
 * be found there; copy() is shallow, so lists such as personalityList are shared between copies.
 * Serialization succeeds only while every Any property holds a Serializable value, such as the
 * default empty String. With no serialVersionUID declared, the JVM derives one from the class
 * shape, so adding or removing a property makes earlier serialized forms fail to load.
 */
data class BotBean(
    val allowCateEdit: Any = "",
    val appSort: Int = 0,
    val appSortForIos: Int = 0,
    val auditTime: String = "",
    val auditType: Int = 0,
    val avatar: String? = "",
    val avatarBase: Any = "",
    val avatarBorder: Any = "",
    val avatarIndex: Any = "",
    val avatarIsGeneratedByAI: Any = "",
    val avatarList: Any = "",
    val avatarPrompt: Any = "",
    val avatarType: Any = "",
    val backgroundIntro: String = "",
    val backgroundUrl: Any = "",
    val botCanStory: Any = "",
    val botChats: Any = "",
    val botCount: Any = "",
    val botIp: String = "",
    val botIpId: Int = 0,
    val botLikes: Any = "",
    val botSource: Int = 0,
    val botTagIcon: Any = "",
    val botType: Int = 0,
    val canImage: Any = "",
    val categoryId: Int = 0,
    val categoryName: Any = "",
    val characterId: String = "",
    val characterName: String = "",
    val chatsTagIcon: Any = "",
    val coverImage: String = "",
    val cover: String = "",
    val createSuggestions: Any = "",
    val createUser: Int = 0,
    val createUserId: Any = "",
    val createUsername: String? = "",
    val createdAt: String = "",
    val dialogueId: Any = "",
    val dialogueType: Any = "",
    val dialogueUpdatedTime: Any = "",
    val embeddingId: Any = "",
    val enableConsistencyGen: Boolean = false,
    val exampleDialogue: String = "",
    val exampleDialogueType: Any = "",
    val gender: Int = 0,
    val gifImage: Any = "",
    val godGirlMapCreateUser: Any = "",
    val godGirlMapCreateUsername: Any = "",
    val greetImage: String = "",
    val greeting: String = "",
    val greetingAudioUrl: Any = "",
    val haveGallery: Boolean = false,
    val homeBaseScore: Double = 0.0,
    val id: String = "",
    var showId: String = "",
    val images: Any = "",
    val introduce: String = "",
    val isFinishImg: Any = "",
    val isFinishVoice: Any = "",
    val isImgModel: Any = "",
    val isIntentionAbtest: Int = 0,
    val isNSFWEnabled: Boolean = false,
    val isNew: Any = "",
    val isPaidImages: Any = "",
    val isVoice: Any = "",
    val isVoiceModel: Any = "",
    val language: String = "",
    val lastMessage: Any = "",
    val likes: Any = "",
    val messageCount: Any = "",
    val modelId: Int = 0,
    val modifyType: Any = "",
    val msgVOList: Any = "",
    val nameType: Int = 0,
    val nickName: Any = "",
    val pdfName: Any = "",
    val pdfUrl: Any = "",
    val personalityList: List<String> = emptyList(),
    val prompt: String = "",
    val promptInfoVO: Any = "",
    val promptType: Any = "",
    val promptVersionList: Any = "",
    val roleTagDTOS: List<RoleTagDTOS> = emptyList(),
    val seeDetails: Any = "",
    val showSelected: Boolean = false,


    /**
     * 默认情况下，所有项都不会被选中。如果你希望将其中某一项标记为已选中，
     * 你需要手动将该项的 select 属性设置为 true
     **/
    var select: Boolean = false,
    val similarityBoost: String = "",
    val skipBotId: Any = "",
    val sort: Int = 0,
    val stability: String = "",
    val status: Int = 0,
    val storyName: Any = "",
    val topGuide: Any = "",
    val type: Any = "",
    val updatedAt: String = "",

    // 可見度
    val visibility: Int = 0,
    val adminAuditType: Int = 0,
    val displayStatus: String = "",
    val voiceId: String = "",
    val voiceModelStatus: Any = "",
    val voiceSpeed: Any = "",
    val voiceType: Any = "",
    val messages: Long = 0L,
    val label: String = "",

    var showLanding: Boolean = false
) : Serializable
