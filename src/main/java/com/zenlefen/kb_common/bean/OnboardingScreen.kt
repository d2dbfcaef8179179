/*
 * Holds a background image string, texts and button label, all defaulting empty.
 */
package com.zenlefen.kb_common.bean

data class OnboardingScreen(
    val backgroundImage: String = "",
    val button: String = "",
    val highlightedText: String = "",
    val subtitle: String = "",
    val title: String = ""
)
