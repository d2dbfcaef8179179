/*
 * Holds five mutable strings, each defaulting to empty, so it can be filled after construction.
 */
package com.zenlefen.kb_common.bean

data class RequestErrorMsg(
    var botId: String = "",
    var dialogueId: String = "",
    var msgContent: String = "",
    var errorMessage: String = "",
    var errorType: String = ""
)
