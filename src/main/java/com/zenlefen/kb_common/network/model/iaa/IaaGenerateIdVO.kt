package com.zenlefen.kb_common.network.model.iaa

// =========================
// 响应
// =========================
data class IaaGenerateIdVO(
    /** 生成的 IAA ID */
    val iaaId: String? = null
)
