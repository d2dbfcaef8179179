/*
 * Holds strings plus lists of strings and Gender values; every property defaults to empty, so it
 * builds with no arguments.
 */
package com.zenlefen.kb_common.bean

data class LandingBean(
    val age: String = "",
    val ages: List<String> = emptyList(),
    val button: String = "",
    val gender: String = "",
    val genders: List<Gender> = emptyList(),
    val subtitle: String = "",
    val title: String = ""
)
