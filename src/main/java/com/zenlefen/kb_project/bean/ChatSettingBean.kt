package com.zenlefen.kb_project.bean

/**
 * 聊天配置
 */
data class ChatSettingBean(
    val chatModel: String?,

    /**
     * 是否使用画廊图片
     */
    val isGallery: Boolean,

    val maskId:Any,
    val memorySwitch: Boolean,

    val messageLength: Int
)
