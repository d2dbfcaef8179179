/*
 * Holds the category, paging, gender and tag filter values for one bot list request.
 */
package com.zenlefen.kb_home.bean

data class RequestBots(
    val categoryId: Long,
    val currentCategoryId: Long?,
    val page: Int,
    val categoryName: String,
    val limit: Int,
    val isAddToHomePage: Int,
    val genderTypes: List<Int>,
    val tagIds: List<Int>
) {
}
