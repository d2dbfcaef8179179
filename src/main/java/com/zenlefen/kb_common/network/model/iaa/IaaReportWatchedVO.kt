package com.zenlefen.kb_common.network.model.iaa

// =========================
// 响应
// =========================
data class IaaReportWatchedVO(
    /** 是否上报成功 */
    val success: Boolean? = null
)
