package com.lorverel.ai.mobile.ads

import android.app.Activity
import android.content.Context
import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.AdsConfig
import com.lorverel.ai.ads.AdsSdkProxy
import com.lorverel.ai.mobile.ads.internal.AdMobActivityGatewayImpl
import com.lorverel.ai.mobile.ads.internal.AdsSdkProxyImpl

/**
 * Factory for creating AdMob-related components
 * without directly accessing internal implementations.
 */
object AdMobFactory {
    /**
     * Create a new AdsSdkProxy instance for the Android platform.
     *
     * @param context Context
     * @param adsConfig Configuration for AdMob ad unit IDs
     * @return AdsSdkProxy instance
     */
    fun createSdkProxy(context: Context, adsConfig: AdsConfig): AdsSdkProxy =
        AdsSdkProxyImpl(context, adsConfig)

    /**
     * Create a new RewardedAdSlots container.
     *
     * @return RewardedAdSlots instance
     */
    fun createRewardedAdSlots(): RewardedAdSlots = RewardedAdSlots()

    /**
     * Create a new InterstitialAdSlots container.
     *
     * @return InterstitialAdSlots instance
     */
    fun createInterstitialAdSlots(): InterstitialAdSlots = InterstitialAdSlots()

    /**
     * Create a new BannerAdSlots container.
     */
    fun createBannerAdSlots(): BannerAdSlots = BannerAdSlots()

    /**
     * Create a new AdsActivityGateway for the given Activity.
     *
     * @param activity The current foreground Activity
     * @param adsConfig Configuration for AdMob ad unit IDs
     * @param sdkProxy The AdsSdkProxy instance
     * @param rewardedAdSlots The shared RewardedAdSlots container
     * @param interstitialAdSlots The shared InterstitialAdSlots container
     * @param bannerAdSlots The shared BannerAdSlots container
     * @return AdsActivityGateway instance
     */
    fun createActivityGateway(
        activity: Activity,
        adsConfig: AdsConfig,
        sdkProxy: AdsSdkProxy,
        rewardedAdSlots: RewardedAdSlots,
        interstitialAdSlots: InterstitialAdSlots,
        bannerAdSlots: BannerAdSlots,
    ): AdsActivityGateway = AdMobActivityGatewayImpl(
        activity, adsConfig, sdkProxy, rewardedAdSlots, interstitialAdSlots, bannerAdSlots,
    )
}
