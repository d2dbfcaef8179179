/*
 * Nullable Int type with a cost that defaults to zero when omitted.
 */
package com.zenlefen.kb_common.bean

data class AvatarCostBean(
    val type: Int?,
    val cost: Int = 0
)
