package com.zenlefen.kb_common.bean

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 聊天记录实体
 * @property records List<record> 实体
 * @property hasNext Boolean 是否有下一页
 */
@StabilityInferred(parameters = 0)
data class HistoryMessageBean(
        val hasNext: Boolean,
        val records: List<MessageBean>
)
