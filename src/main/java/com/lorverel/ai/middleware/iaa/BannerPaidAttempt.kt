package com.lorverel.ai.middleware.iaa

/**
 * Identifies a banner paid attempt by its request ID and a generation number.
 */
internal data class BannerPaidAttempt(
    val requestId: String,
    val generation: Long
)
