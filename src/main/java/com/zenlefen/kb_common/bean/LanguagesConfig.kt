/*
 * Holds language screen texts, with each field defaulting to an empty string.
 */
package com.zenlefen.kb_common.bean

data class LanguagesConfig(
    val language: String = "",
    val subtitle: String = "",
    val title: String = ""
)
