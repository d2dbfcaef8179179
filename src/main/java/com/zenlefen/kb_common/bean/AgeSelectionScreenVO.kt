package com.zenlefen.kb_common.bean

/**
 * Every field has an empty default, so an instance can be built with no arguments.
 */
data class AgeSelectionScreenVO(
    val button: String = "",
    val ages: List<LandingAge> = emptyList(),
    val subtitle: String = "",
    val title: String = ""
)
