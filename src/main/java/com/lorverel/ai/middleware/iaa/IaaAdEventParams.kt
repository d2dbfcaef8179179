package com.lorverel.ai.middleware.iaa

/**
 * 广告事件参数容器。
 */
data class IaaAdEventParams(
    val adFormat: IaaAdFormat = IaaAdFormat.Rewarded,
    /** 广告单元 id */
    val adUnitId: String? = null,
    /** load succeeded 是否 show */
    val isShow: Boolean? = null,
    /** load/show 是否预加载链路 */
    val isPreload: Boolean? = null,
    val durationMs: Long? = null,
    val errorCode: Int? = null,
    val errorMessage: String? = null,
    val retryCount: Int? = null,
    val isCompleted: Boolean? = null,
    val skippedAtConfirm: Boolean? = null,
    val rewardType: IaaRewardKind? = null,
    val rewardAmount: Long? = null,
    val ssvStatus: IaaSsvStatus? = null,
    /**
     * 广告收入；**单位：美元（USD）**。
     */
    val adRevenueUsd: Double? = null,
    val currencyCode: String? = null,
    val precision: String? = null,
    val adNetwork: String? = null,
    val mediationPlatform: String? = null,
    val exitTargetPage: IaaExitTargetPage? = null,
    /** 广告适配器名 */
    val adapter: String? = null,
    /** 生命周期 sourceId */
    val sourceId: String? = null,
    /** 归因 `respondsId` */
    val respondsId: String? = null,
    /** 身份快照（userId / deviceId / isSubscribed） */
    val identitySnapshot: IaaAdIdentitySnapshot? = null,
    /**
     * 为 true 时仅作为 Adjust 价值事实记录。
     */
    val adjustValueFactOnly: Boolean = false,
    /** 第几次刷新。 */
    val refreshIndex: Int? = null,
)
