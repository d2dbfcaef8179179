/*
 * Declares the contract for ads tied to a chat limit. It offers an optional offer lookup, then a
 * preload-then-show pair for rewarded ads and another for interstitial ads. Each operation takes
 * caller-supplied extra parameters.
 */
package com.zenlefen.kb_iaa

interface IaaChatLimitAdGateway {
    suspend fun queryOffer(extraParams: Map<String, String>, observeOnly: Boolean = false): IaaChatLimitAdOffer?
    suspend fun preloadRewardedAd(extraParams: Map<String, String>): IaaChatLimitPreloadResult
    suspend fun showRewardedAd(extraParams: Map<String, String>): IaaChatLimitAdResult
    suspend fun preloadInterstitialAd(extraParams: Map<String, String>): IaaChatLimitPreloadResult
    suspend fun showInterstitialAd(extraParams: Map<String, String>): IaaChatLimitAdResult
    fun discardPreparedInterstitialAd()
    fun close()
}
