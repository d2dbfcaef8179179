package com.lorverel.ai.middleware.iaa

/**
 * Holds a banner revenue context and whether its impression was reported.
 */
internal data class BannerCachedAttemptContext(
    val context: BannerRevenueContext,
    val impressionReported: Boolean
)
