/*
 * Immutable cost and type pair, both defaulting to zero when omitted.
 */
package com.zenlefen.kb_common.bean

data class GemItem(
    val cost: Int = 0,
    val type: Int = 0
)
