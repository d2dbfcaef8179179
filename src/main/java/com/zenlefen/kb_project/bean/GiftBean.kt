/*
 * Immutable gift record holding an integer cost, a name, a type code and an id.
 */
package com.zenlefen.kb_project.bean

data class GiftBean(
    val cost: Int,
    val name: String,
    val type: Int,
    val id:Int
)
