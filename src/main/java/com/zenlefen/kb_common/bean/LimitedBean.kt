/*
 * Immutable record of one user's exposure type, its limit and today's exposure count.
 */
package com.zenlefen.kb_common.bean

data class LimitedBean(
    val exposureType: String,
    val limitCount: Int,
    val todayExposuredCount: Int,
    val userId: Int
)
