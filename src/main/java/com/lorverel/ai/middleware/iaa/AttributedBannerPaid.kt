package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsStatus

/**
 * Pairs a paid AdsStatus event with its BannerRevenueContext.
 */
internal data class AttributedBannerPaid(
    val paid: AdsStatus.Paid,
    val context: BannerRevenueContext,
)
