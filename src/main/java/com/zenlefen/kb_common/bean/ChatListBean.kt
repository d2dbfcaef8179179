package com.zenlefen.kb_common.bean

/**
 * A page of the chat list.
 */
data class ChatListBean(
    val page: Int = 1,
    val pageSize: Int = 0,
    val pages: Int = 0,
    val total: Int = 0,
    val records: List<ChatBean> = emptyList()
)
