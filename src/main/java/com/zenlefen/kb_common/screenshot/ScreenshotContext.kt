package com.zenlefen.kb_common.screenshot

/**
 * 页面在截屏时提供的上下文
 */
data class ScreenshotContext(
    val scene: String,
    val pageName: String,
    val botId: String? = null,
    val botIdList: List<String>? = null,
    val dialogueId: String? = null,
    val messageId: String? = null,
    val isRoleplay: Int? = null,
    val searchContent: String? = null,
    val skinsTheme: String? = null,
    val picUrlList: List<String>? = null,
)
