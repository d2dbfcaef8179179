/*
 * Holds three required immutable values: two id strings and an integer entrance.
 */
package com.zenlefen.kb_common.bean

data class RequestEnterDialogue(
    val bodId: String,
    val dialogueId: String,
    val entrance: Int
)
