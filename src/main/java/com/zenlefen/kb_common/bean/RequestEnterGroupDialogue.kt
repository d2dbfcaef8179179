/*
 * Holds one required immutable id string; the generated equals compares only it.
 */
package com.zenlefen.kb_common.bean

data class RequestEnterGroupDialogue(
    val id: String
)
