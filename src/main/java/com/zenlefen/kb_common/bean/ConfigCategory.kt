/*
 * Per-id integer settings: a status plus separate normal and vip turn counts.
 */
package com.zenlefen.kb_common.bean

data class ConfigCategory(
    val id: Int,
    val normalTurns: Int,
    val status: Int,
    val vipTurns: Int
)
