/*
 * Immutable value of two required strings, dialogueId and id, with no defaults.
 */
package com.zenlefen.kb_project.bean

data class RequestRefreshMsg(
    val dialogueId: String,
    val id: String
)
