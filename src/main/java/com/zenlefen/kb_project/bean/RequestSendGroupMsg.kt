/*
 * Each String field is nullable and defaults to null, so any subset may be given.
 */
package com.zenlefen.kb_project.bean

data class RequestSendGroupMsg(
    val speakerId: String? = null,
    val dialogueId: String? = null,
    val inputMessage: String? = null,
    val messageId: String? = null
)
