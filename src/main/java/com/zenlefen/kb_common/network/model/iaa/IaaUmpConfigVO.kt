package com.zenlefen.kb_common.network.model.iaa

// =========================
// UMP
// =========================
data class IaaUmpConfigVO(
    /** 是否需要展示 UMP */
    val needShowUmp: Boolean? = null,
    val canShowAds: Boolean? = null
)
