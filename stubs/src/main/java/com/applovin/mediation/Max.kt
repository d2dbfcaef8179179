// Stand-in for the AppLovin MAX SDK (com.applovin.mediation): ad, error, reward, listener and format types.
package com.applovin.mediation

import android.content.Context
import com.applovin.sdk.AppLovinSdkUtils

class MaxAdFormat private constructor(val label: String, val size: AppLovinSdkUtils.Size) {
    /** Anchored adaptive banners keep the fixed height here. */
    fun getAdaptiveSize(widthDp: Int, context: Context): AppLovinSdkUtils.Size = AppLovinSdkUtils.Size(widthDp, size.height)

    companion object {
        @JvmField val BANNER = MaxAdFormat("BANNER", AppLovinSdkUtils.Size(320, 50))
        @JvmField val INTERSTITIAL = MaxAdFormat("INTER", AppLovinSdkUtils.Size(0, 0))
        @JvmField val REWARDED = MaxAdFormat("REWARDED", AppLovinSdkUtils.Size(0, 0))
    }
}

class MaxAd(
    val adUnitId: String,
    val format: MaxAdFormat,
    val placement: String?,
) {
    /**
     * Every ad here reports the same network and no creative id, where real ads carry those of the
     * network that filled them.
     */
    val networkName: String = "AppLovin"
    val creativeId: String? = null
    /** A placeholder ad earns nothing. */
    val revenue: Double = 0.0
    val revenuePrecision: String = "exact"
}

class MaxError(val code: Int, val message: String)

class MaxReward(val label: String, val amount: Int)

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}

interface MaxRewardedAdListener : MaxAdListener {
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
}

interface MaxAdViewAdListener : MaxAdListener {
    fun onAdExpanded(ad: MaxAd)
    fun onAdCollapsed(ad: MaxAd)
}

fun interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}

class MaxAdViewConfiguration private constructor(val adaptiveType: AdaptiveType) {
    enum class AdaptiveType { ANCHORED, INLINE, NONE }

    class Builder internal constructor() {
        private var adaptiveType = AdaptiveType.NONE
        fun setAdaptiveType(type: AdaptiveType): Builder = apply { adaptiveType = type }
        /**
         * The width is dropped here, unlike the SDK, which sizes the adaptive banner from it.
         */
        fun setAdaptiveWidth(widthDp: Int): Builder = this
        fun build(): MaxAdViewConfiguration = MaxAdViewConfiguration(adaptiveType)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
