/*
 * themeId and cost can be reassigned and default to null and zero, while categoryId is fixed after
 * construction and defaults to zero.
 */
package com.zenlefen.kb_common.bean

data class PostItem(
    var themeId: Int? = null,
    var cost: Int = 0,
    val categoryId: Int = 0
)
