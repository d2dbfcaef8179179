package com.zenlefen.kb_common.bean

/***
 * 智能体-切换智能体模型
 * */
data class RequestSwitchChatModel(
    val applyToAllBots: Boolean,
    val botId: String,
    val modelId: Int
)
