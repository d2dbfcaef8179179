package com.zenlefen.kb_common.bean

/**
 * 举报参数
 */
data class RequestReport(
    val reportContentId: String, // 被举报的内容ID
    val reportReason: List<String>, // 被举报的原因
    val reportType: Int
)
