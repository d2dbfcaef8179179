/*
 * Holds read-only login window texts, each defaulting to an empty string.
 */
package com.zenlefen.kb_common.bean

data class LoginWindow(
    val confirm: String = "",
    val footer: String = "",
    val recentLogin: String = "",
    val subtitle: String = "",
    val title: String = ""
)
