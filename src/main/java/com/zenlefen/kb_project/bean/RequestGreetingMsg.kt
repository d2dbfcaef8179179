/*
 * Wraps one non-null messageId, so the generated equals compares only that field.
 */
package com.zenlefen.kb_project.bean

data class RequestGreetingMsg(
    val messageId: String,
)
