/*
 * Carries a required dialogueId; messageId may be omitted and takes its default.
 */
package com.zenlefen.kb_project.bean

data class RequestPin(
    val dialogueId: String,
    val messageId: String = "",
)
