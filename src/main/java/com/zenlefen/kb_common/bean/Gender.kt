/*
 * Code and name pair with a mutable select flag, false by default.
 */
package com.zenlefen.kb_common.bean

data class Gender(
    val code: Int,
    val name: String,
    var select: Boolean = false
)
