/*
 * Banner events form a sealed set, so a `when` over them must cover three cases: impression,
 * refresh, and a failed refresh.
 */
package com.lorverel.ai.ads.data

sealed class AdsBannerEvent {
    data object Impression : AdsBannerEvent()
    data object Refreshed : AdsBannerEvent()
    /**
     * Only the failure case carries data: a message and an integer code.
     */
    data class RefreshFailed(
        val message: String,
        val code: Int,
    ) : AdsBannerEvent()
}
