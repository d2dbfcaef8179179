/*
 * Video request: botVideoId is required, while dialogueId and entrance may be null.
 */
package com.zenlefen.kb_project.bean

data class RequestVideoMsg(
    var botVideoId: Int,
    var dialogueId: String?,
    var entrance: Int?
)
