/*
 * Immutable value of four required strings: botId, dialogueId, imgDesc and messageId.
 */
package com.zenlefen.kb_project.bean

data class RequestImageMsg(
    val botId: String,
    val dialogueId: String,
    val imgDesc: String,
    val messageId: String
)
