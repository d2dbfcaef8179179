/*
 * Event carrying genderList and tagList of Int values, compared by value together.
 */
package com.zenlefen.kb_common.event

data class FilterEvent(
    val genderList: List<Int>,
    val tagList: List<Int>,
)
