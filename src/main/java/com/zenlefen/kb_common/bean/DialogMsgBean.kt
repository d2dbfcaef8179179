/*
 * One dialog record holding a createdAt string, an id and its MessageBean list.
 */
package com.zenlefen.kb_common.bean

data class DialogMsgBean(
    val createdAt: String,
    val id: String,
    val message: List<MessageBean>
)
