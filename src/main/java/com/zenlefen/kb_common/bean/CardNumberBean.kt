/*
 * Two nullable counts, total and unlocked, each defaulting to zero when omitted.
 */
package com.zenlefen.kb_common.bean

data class CardNumberBean(
    val total: Int? = 0,
    val unlocked: Int? = 0
)
