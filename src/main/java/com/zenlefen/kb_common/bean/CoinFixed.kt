/*
 * Immutable pairing of an integer index with a title string, compared by value.
 */
package com.zenlefen.kb_common.bean

data class CoinFixed(
    val index: Int,
    val title: String,
)
