/*
 * Pairs an age code and display name with a selection flag.
 */
package com.zenlefen.kb_common.bean

/**
 * Because select is a constructor var, toggling it changes equals and hashCode.
 */
data class LandingAge(
    val code: Int,
    val name: String,
    var select: Boolean = false
)
