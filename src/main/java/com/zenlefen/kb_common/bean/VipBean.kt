/*
 * Immutable value with no defaults for goods and level, so callers must always supply both.
 */
package com.zenlefen.kb_common.bean

/**
 * endTime and subscriptionStatus accept null but default to empty strings, and endTimestamp
 * defaults to 0.
 */
data class VipBean(
    val endTime: String? = "",
    val goods: Good?,
    val level: Int,
    val isWhiteList: Boolean = false,
    val name: String = "",
    val payPlatform: String = "",
    val startTime: String = "",
    val endTimestamp: Long = 0,
    val subscriptionStatus: String? = ""
)
