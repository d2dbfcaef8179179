/*
 * Groups chatActionEnum, dialogueId and id, and videoGenerateRecordId defaults to null.
 */
package com.zenlefen.kb_project.bean

data class RequestChooseMsg(
    val chatActionEnum: String,
    val dialogueId: String,
    val id: String,
    val videoGenerateRecordId: String? = null,
)
