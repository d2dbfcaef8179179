/*
 * Pairs a position index with a title; both must be given.
 */
package com.zenlefen.kb_common.bean

data class AutoTrigger(
    val index: Int,
    val title: String
)
