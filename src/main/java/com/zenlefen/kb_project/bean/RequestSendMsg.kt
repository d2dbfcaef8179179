package com.zenlefen.kb_project.bean

/**
 * autoMessage defaults to 0, so callers that omit it build a request that is not an auto-sent
 * preset message.
 */
data class RequestSendMsg(
    val chatRecommended: Boolean,   //消息触发类型
    val checkWords: Boolean, //文本是否检查
    val dialogueId: String,    //会话ID
    val messageType: String,    //历史消息展示类型
    val msgType: String,    //消息类型
    val textMsg: String,    //文本消息
    val wantImageIntention: Boolean, //是否意图发送图片
    val autoMessage: Int =0,//是否自动发送预设消息
)
