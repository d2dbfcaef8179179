/*
 * Declares what an activity-scoped ad gateway offers; AdMobActivityGatewayImpl is the
 * implementation shown. Consent calls report whether ads may be requested or whether a form was
 * shown. Each ad format is prepared, observed through its status and paid-event flows, then shown
 * or attached. Every ad call takes the same optional ad unit id and slot key, and the
 * implementation turns that pair into the key of the manager it acts on. Passing the same pair to
 * the prepare, status and show calls for one ad therefore reaches the same manager.
 */
package com.lorverel.ai.ads

import android.view.ViewGroup
import com.lorverel.ai.ads.data.AdsAdInfo
import com.lorverel.ai.ads.data.AdsBannerAdSnapshot
import com.lorverel.ai.ads.data.AdsBannerEvent
import com.lorverel.ai.ads.data.AdsBannerPaidEvent
import com.lorverel.ai.ads.data.AdsPrivacyOptionsRequirement
import com.lorverel.ai.ads.data.AdsPrivacyOptionsResult
import com.lorverel.ai.ads.data.AdsServerSideVerificationModel
import com.lorverel.ai.ads.data.AdsStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * One ad network's consent, rewarded, interstitial and banner calls for one activity. Ads are
 * addressed by ad unit id and an optional slot key.
 */
interface AdsActivityGateway {
    /**
     * Refreshes consent and answers whether ads may be requested; the AdMob gateway still answers
     * from the consent the SDK already holds when the refresh fails.
     */
    suspend fun refreshConsentAndCanRequestAds(): Boolean
    suspend fun refreshPrivacyOptionsRequirement(): AdsPrivacyOptionsRequirement
    /**
     * Both form calls answer NotRequired without showing anything when the form does not apply,
     * and otherwise Shown or Failed.
     */
    suspend fun showConsentFormIfRequired(): AdsPrivacyOptionsResult
    suspend fun showPrivacyOptionsForm(): AdsPrivacyOptionsResult

    /**
     * The banner goes into container; forceRefresh is handed on unchanged to the manager of the
     * slot.
     */
    suspend fun prepareBannerAdRequest(
        container: ViewGroup,
        adUnitId: String? = null,
        slotKey: String? = null,
        forceRefresh: Boolean = false,
    )

    fun canReuseBannerAd(container: ViewGroup, adUnitId: String? = null, slotKey: String? = null): Boolean
    fun getBannerAdStatusFlow(adUnitId: String? = null, slotKey: String? = null): StateFlow<AdsStatus>
    fun resetBannerAdStatus(adUnitId: String? = null, slotKey: String? = null)
    fun getBannerAdRefreshDelayMs(adUnitId: String? = null, slotKey: String? = null): Long?
    fun getBannerAdEvents(adUnitId: String? = null, slotKey: String? = null): Flow<AdsBannerEvent> = emptyFlow()
    fun getBannerAdPaidEvents(adUnitId: String? = null, slotKey: String? = null): Flow<AdsStatus.Paid>
    /**
     * Unlike getBannerAdPaidEvents, which yields AdsStatus.Paid, this yields AdsBannerPaidEvent
     * values; the AdMob gateway backs it with the manager's sequenced paid events.
     */
    fun getBannerAdPaidEventFlow(adUnitId: String? = null, slotKey: String? = null): Flow<AdsBannerPaidEvent>
    fun getBannerAdSnapshot(adUnitId: String? = null, slotKey: String? = null): AdsBannerAdSnapshot?
    fun getBannerAdInfo(adUnitId: String? = null, slotKey: String? = null): AdsAdInfo?
    fun detachBannerAd(adUnitId: String? = null, slotKey: String? = null)
    /**
     * In the AdMob gateway this is a forced status reset, unlike resetBannerAdStatus.
     */
    fun clearBannerAdCache(adUnitId: String? = null, slotKey: String? = null)

    suspend fun prepareInterstitialAdRequest(adUnitId: String? = null, slotKey: String? = null)
    fun getInterstitialAdStatusFlow(adUnitId: String? = null, slotKey: String? = null): StateFlow<AdsStatus>
    fun getInterstitialAdPaidEvents(adUnitId: String? = null, slotKey: String? = null): Flow<AdsStatus.Paid>
    fun resetInterstitialAdStatus(adUnitId: String? = null, slotKey: String? = null)
    fun getInterstitialAdNetwork(adUnitId: String? = null, slotKey: String? = null): String?
    suspend fun showInterstitialAd(adUnitId: String? = null, slotKey: String? = null)

    /**
     * showSingleRewardedAd takes the same verification model again at show time.
     */
    suspend fun prepareSingleRewardedAdRequest(
        ssvModel: AdsServerSideVerificationModel,
        adUnitId: String? = null,
        slotKey: String? = null,
    )

    fun getRewardedAdStatusFlow(adUnitId: String? = null, slotKey: String? = null): StateFlow<AdsStatus>
    fun getRewardedAdPaidEvents(adUnitId: String? = null, slotKey: String? = null): Flow<AdsStatus.Paid>
    fun resetRewardedAdStatus(adUnitId: String? = null, slotKey: String? = null)
    fun getRewardedAdNetwork(adUnitId: String? = null, slotKey: String? = null): String?

    suspend fun showSingleRewardedAd(
        ssvModel: AdsServerSideVerificationModel,
        adUnitId: String? = null,
        slotKey: String? = null,
    )
}
