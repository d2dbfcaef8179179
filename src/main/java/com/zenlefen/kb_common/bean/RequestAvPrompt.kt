/*
 * Wraps a single required characterDescription string as one request object.
 */
package com.zenlefen.kb_common.bean

data class RequestAvPrompt(
    val characterDescription: String
)
