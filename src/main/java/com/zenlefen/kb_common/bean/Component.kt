/*
 * Groups twelve string values, each defaulting to an empty string, so an instance can be built
 * with only some of them named and the rest stay empty.
 */
package com.zenlefen.kb_common.bean

data class Component(
    val button: String = "",
    val cancel: String = "",
    val day: String = "",
    val failed: String = "",
    val footDescription: String = "",
    val pro: String = "",
    val proBenefits: String = "",
    val regular: String = "",
    val restore: String = "",
    val save: String = "",
    val success: String = "",
    val week: String = ""
)
