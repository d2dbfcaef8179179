/*
 * dimensionVOList is typed Any; three Boolean flags are nullable, the other fields required.
 */
package com.zenlefen.kb_common.bean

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
