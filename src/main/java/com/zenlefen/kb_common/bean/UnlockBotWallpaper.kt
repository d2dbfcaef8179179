/*
 * Value pair of an Int index and a String title, compared by both fields.
 */
package com.zenlefen.kb_common.bean

data class UnlockBotWallpaper(
    val index: Int,
    val title: String
)
