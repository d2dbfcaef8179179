/*
 * Immutable pair of an integer index and a title string.
 */
package com.zenlefen.kb_common.bean

data class PersonalFixed (
    val index: Int,
    val title: String
)
