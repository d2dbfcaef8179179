/*
 * Ties a paid status to a sequence number and the material generation it belongs to.
 */
package com.lorverel.ai.ads.data

data class AdsBannerPaidEvent(
    val sequence: Long,
    val materialGeneration: Long,
    val paid: AdsStatus.Paid,
)
