/*
 * Wraps one non-null dialogueId, and the trailing constructor comma is legal Kotlin.
 */
package com.zenlefen.kb_project.bean

data class RequestDoneChallenge(
    val dialogueId: String,
)
