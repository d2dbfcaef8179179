package com.zenlefen.kb_common.bean

/**
 * 文字长度
 */
data class ChatSettingLength(
    val index: Int,
    val title: String
)
