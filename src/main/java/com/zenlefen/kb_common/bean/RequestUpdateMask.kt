/*
 * Immutable holder pairing a dialogue id with a mask id, both strings.
 */
package com.zenlefen.kb_common.bean

data class RequestUpdateMask(
    val dialogueId: String,
    val maskId: String
)
