/*
 * Holds one mutable, Java-serializable record of profile text, ids, flags and avatar lists; every
 * parameter has a default, so it can be built empty and filled field by field.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

/**
 * Serializing it also serializes the three lists, so their element types must be serializable too;
 * avatarIndex defaults to -1, unlike the other numbers.
 */
data class BaseInfoBean(
    var isEdit: Boolean = false,
    var characterDescription: String = "",
    var firstMessage: String = "",
    var gender: String = "",
    var genderCode: Int = 0,
    var intro: String = "",
    var name: String = "",
    var scenario: String = "",
    var prompt: String = "",
    var botId: String = "",
    var style: String = "",
    var baseImage: String = "",

    var baseAlbum: String = "",

    var selectAvatar: String = "",
    var avatarStyle: String = "",
    var referenceAvatar: String = "",
    var referenceName: String = "",

    var id: String = "",
    var categoryName: String = "",
    var avatarId: Int = 0,
    var see: Int = 0,
    var supId: Int? = 0,
    var avatarSupId: Int? = 0,
    var categoryId: Long = 0,
    var avatarIndex: Int = -1,

    var baseChange: Boolean = false,
    var selectList: MutableList<GenerateAvatarBean> = mutableListOf(),
    var avatarList: MutableList<String> = mutableListOf(),
    var mTagList: List<TagBean> = emptyList()
) : Serializable
