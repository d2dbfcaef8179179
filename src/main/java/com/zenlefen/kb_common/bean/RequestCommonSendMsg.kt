/*
 * Message-sending payload of four strings and three flags, where autoMessage defaults to 1 when
 * omitted.
 */
package com.zenlefen.kb_common.bean

data class RequestCommonSendMsg(
    val chatRecommended: Boolean,
    val checkWords: Boolean,
    val dialogueId: String,
    val messageType: String,
    val msgType: String,
    val textMsg: String,
    val wantImageIntention: Boolean,
    val autoMessage: Int = 1
)
