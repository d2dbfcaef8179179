/*
 * An index paired with a title; both are required.
 */
package com.zenlefen.kb_common.bean

data class ChatFixed(
    val index: Int,
    val title: String
)
