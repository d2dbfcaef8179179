/*
 * Request body carrying a single language string, fixed at construction.
 */
package com.zenlefen.kb_common.bean

data class RequestLanguage(
    val language: String
)
