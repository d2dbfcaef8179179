/*
 * Immutable value of dialogueId, lastId and limit, all required with no defaults.
 */
package com.zenlefen.kb_project.bean

data class RequestMsgList(
    val dialogueId: String,
    val lastId: String,
    val limit: Int
)
