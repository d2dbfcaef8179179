/*
 * Category record whose nullable flags may be absent and whose dimensionVOList is untyped.
 */
package com.zenlefen.kb_home.bean

data class BotCategoryBean(
    val dimensionVOList: Any,
    val id: Long,
    val name: String,
    val sort: Int,
    val defaultSelected: Boolean?,
    val beta: Boolean?,
    val setFirst: Boolean?,
    val type: Int
)
