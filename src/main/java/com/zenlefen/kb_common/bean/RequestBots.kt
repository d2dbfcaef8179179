/*
 * Collects paging, category and filter values for a bot query; of these, only currentCategoryId is
 * nullable.
 */
package com.zenlefen.kb_common.bean

data class RequestBots(
    val categoryId: Long,
    val currentCategoryId: Long?,
    val page: Int,
    val categoryName: String,
    val limit: Int,
    val isAddToHomePage: Int,
    val genderTypes: List<Int>,
    val tagIds: List<Int>,
)
