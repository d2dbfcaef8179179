package com.zenlefen.kb_common.network.model.iaa

// =========================
// 请求
// =========================
data class IaaCanWatchAdRequest(
    val scene: String,
    val extraParam: Map<String, String>? = null
)
