/*
 * Immutable index and title pair, structurally equal to another with matching fields.
 */
package com.zenlefen.kb_common.bean

data class CreateBotWallpaper(
    val index: Int,
    val title: String
)
