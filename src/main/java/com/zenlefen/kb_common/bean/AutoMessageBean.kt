package com.zenlefen.kb_common.bean

/**
 * A photo message the bot sends by itself; unlocked tells whether the user may already see it.
 */
data class AutoMessageBean(
    val id: String = "",
    val message: String = "",
    val url: String = "",
    val unlocked: Boolean = false,
    val themeId: Int? = null,
    val cost: Int = 0
)
