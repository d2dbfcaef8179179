package com.zenlefen.kb_common.network.model.iaa

// =========================
// 响应
// =========================
data class IaaCanWatchAdVO(
    /** 当前是否可以观看广告 */
    val canWatch: Boolean? = null,

    /** 已观看次数 */
    val watchedCount: Long? = null,

    /** 限制次数 */
    val limitCount: Int? = null,

    /** 当前场景广告是否启用 */
    val enabled: Boolean? = null,

    /** 奖励金币数量 */
    val rewardCoins: Int? = null,

    /** 奖励减少的时间（秒） */
    val reduceSeconds: Int? = null,

    /** 当前场景广告 Unit ID */
    val adUnitId: String? = null,

    /** 广告平台 */
    val adPlatform: String? = null,

    /** 广告类型 */
    val adType: String? = null
)
