/*
 * Carries a set of display strings and option lists, including Gender entries; text, loading and
 * failed may be null.
 */
package com.zenlefen.kb_common.bean

data class Value(
    val age: String,
    val ages: List<String>,
    val button: String,
    val gender: String,
    val recentLogin: String,
    val confirm: String,
    val footer: String,
    val genders: List<Gender>,
    val subtitle: String,
    val title: String,
    val language: String,
    val text: String?,
    val loading: String?,
    val failed: String?
)
