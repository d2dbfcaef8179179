/*
 * Holds required cost, id and status integers, with nullable normalTurns, themeId and vipTurns.
 */
package com.zenlefen.kb_common.bean

data class PostCostBean (
    val cost: Int,
    val id: Int,
    val status: Int,
    val normalTurns: Int?,
    val themeId: Int?,
    val vipTurns: Int?,
)
