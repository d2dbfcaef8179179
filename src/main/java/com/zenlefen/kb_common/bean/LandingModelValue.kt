/*
 * Holds a name, options list and progress; only progress is mutable, defaulting to 50.
 */
package com.zenlefen.kb_common.bean

data class LandingModelValue(
    val name: String = "",
    var progress: Int = 50,
    val options: List<String> = emptyList()
)
