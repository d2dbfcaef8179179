/*
 * Pairs a list of MessageBean records with a single hasNext flag.
 */
package com.zenlefen.kb_common.bean

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class GroupMessageBean(
    val hasNext: Boolean,
    val records: List<MessageBean>
)
