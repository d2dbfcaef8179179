/*
 * One gender filter option; select is a var, changeable in place.
 */
package com.zenlefen.kb_home.bean

data class Gender(
    val id: Int,
    val name: String,
    var select: Boolean,
)
