/*
 * Immutable holder for login screen video sources and labels, each defaulting to an empty string.
 */
package com.zenlefen.kb_common.bean

data class loginWindowV2(
    val backgroundVideo: String = "",
    val highlightedText: String? = "",
    val backgroundLoverVideo: String = "",
    val title: String = "",
    val subtitle: String = "",
    val appleLoginText: String = "",
    val googleLoginText: String = "",
    val emailLoginText: String = "",
    val footDescription: String = ""
)
