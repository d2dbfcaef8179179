package com.zenlefen.kb_common.bean

//Ⅰ-(编辑消息使用的item）
data class ChatMsgEdit(
    val index: Int,
    val title: String
)
