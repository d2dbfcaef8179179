/*
 * Implements the chat-limit ad gateway as switched off. Every query, preload and show returns
 * Unavailable without reading its arguments. Discarding and closing do nothing, so they can be
 * called any number of times in any order.
 */
package com.zenlefen.kb_iaa

internal object DisabledIaaChatLimitAdGateway : IaaChatLimitAdGateway {
    override suspend fun queryOffer(extraParams: Map<String, String>, observeOnly: Boolean) =
        IaaChatLimitAdOffer.Unavailable

    override suspend fun preloadRewardedAd(extraParams: Map<String, String>) =
        IaaChatLimitPreloadResult.Unavailable

    override suspend fun showRewardedAd(extraParams: Map<String, String>) =
        IaaChatLimitAdResult.Unavailable

    override suspend fun preloadInterstitialAd(extraParams: Map<String, String>) =
        IaaChatLimitPreloadResult.Unavailable

    override suspend fun showInterstitialAd(extraParams: Map<String, String>) =
        IaaChatLimitAdResult.Unavailable

    override fun discardPreparedInterstitialAd() = Unit
    override fun close() = Unit
}
