/*
 * Pairs a string id with an integer idType; equality compares both.
 */
package com.zenlefen.kb_common.bean

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class Id(
    val id: String,
    val idType: Int
)
