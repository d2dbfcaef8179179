/*
 * Holds an integer code, a name, and a mutable select flag.
 */
package com.zenlefen.kb_common.bean

/**
 * Because select is a constructor var, toggling it changes equals and hashCode.
 */
data class LandingGender(
    val code: Int = 0,
    val name: String = "",
    var select : Boolean = false
)
