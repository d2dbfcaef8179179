package com.zenlefen.kb_common.network.model.iaa

// =========================
// 响应
// =========================
data class IaaWatchStatusVO(

    val watched: Boolean? = null,

    /** 任务状态 */
    val status: String? = null
)
