package com.zenlefen.kb_common.network.model.iaa

// =========================
// 请求
// =========================
data class IaaReportWatchedRequest(
    val scene: String,
    val iaaId: String
)
