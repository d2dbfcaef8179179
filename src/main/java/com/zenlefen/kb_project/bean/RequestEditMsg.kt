/*
 * Holds editedMsg with its index and messageId, plus the checkWords and isMutiMsg flags.
 */
package com.zenlefen.kb_project.bean

data class RequestEditMsg(
    val checkWords: Boolean,
    val editedMsg: String,
    val index: Int,
    val isMutiMsg: Boolean,
    val messageId: String
)
