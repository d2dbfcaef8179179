/*
 * Holds the fields of an add-bot request as one mutable, serializable object, with a default for
 * every field so callers set only what they need.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

/**
 * Java serialization of this object also serializes PromptInfoVO, TagBean and the list contents,
 * so these must be serializable too. With no serialVersionUID declared, changing any field changes
 * the computed one. Only avatarIndex and avatarId may be null.
 */
data class RequestAddBot(
    var avatarIsGeneratedByAI: Boolean = true,
    var avatarType:Int = 2,
    var backgroundIntro: String = "",
    var avatar:String = "",
    var avatarPrompt: String = "",
    var avatarStyle: String = "",
    var avatarSupId: String = "",
    var avatarList:List<String> = listOf(),
    var id: String = "",
    var baseSupId:Int = 0,
    var canImage: Int = 0,
    var categoryId: Int = 0,
    var characterName: String = "",
    var createStatus: Int = 1,
    var dialogue: String = "",
    var exampleDialogue: String = "",
    var gender: Int = 1,
    var greeting: String = "",
    var introduce: String = "",
    var isGenBase: Boolean = false,
    var language: String = "EN",
    var modifyType:Int = 2,
    var nameType: Int = 1,
    var avatarIndex:Int? = null,
    var prompt: String = "",
    var referenceAvatar: String = "",
    var avatarId:Int? = null,
    var referenceName: String = "",
    var promptInfoVO:PromptInfoVO = PromptInfoVO(),
    var promptType: String = "NORMAL",
    var visibility:Int = 1,
    var roleTagDTOS: List<TagBean> = listOf(),
) : Serializable
