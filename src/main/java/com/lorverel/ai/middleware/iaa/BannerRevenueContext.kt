package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsAdInfo

/** banner 请求的收益归因上下文快照。 */
internal data class BannerRevenueContext(
    val requestId: String,
    val clientTraceId: String?,
    val adUnitId: String,
    val provider: IaaProvider,
    val materialGeneration: Long? = null,
    val refreshIndex: Int,
    val retryCount: Int,
    val adInfo: AdsAdInfo?,
    val identitySnapshot: IaaAdIdentitySnapshot? = null,
    val requestedAtMs: Long = 0L,
)
