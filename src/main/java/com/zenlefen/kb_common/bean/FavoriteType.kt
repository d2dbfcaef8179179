/*
 * Every field has a default, so FavoriteType() is blank and unselected.
 */
package com.zenlefen.kb_common.bean

data class FavoriteType(
    val code: Int = 0,
    val image: String = "",
    val text: String = "",
    var select: Boolean = false
)
