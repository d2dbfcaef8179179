package com.zenlefen.kb_common.bean

/**
 * 类型选择页的 UI 状态数据。
 */
data class TypeSelectionScreenVO(
    val button: String = "",

    val favoriteTypes: List<FavoriteType> = emptyList(),

    val subtitle: String = "",

    val title: String = ""
)
