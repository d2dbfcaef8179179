/*
 * Consent methods run UMP calls through onMain, which starts the callback-style call on the main
 * thread and suspends until it reports back. After each call they copy canRequestAds into
 * AdsConsentGate. Ad methods first resolve a manager with rewardedManager, interstitialManager or
 * bannerManager, then forward the call to it. Those helpers pick a key under the slot container's
 * lock, record it as lastUsedKey and create the manager on first use. The slot containers are
 * passed in and may be shared, so managers and lastUsedKey outlive this gateway; only the activity
 * and, for banners, bannerOwnerToken tie a call to this gateway.
 */
package com.lorverel.ai.mobile.ads.internal

import android.app.Activity
import android.view.ViewGroup
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.AdsConfig
import com.lorverel.ai.ads.AdsConsentDebugControls
import com.lorverel.ai.ads.AdsConsentDebugGeography
import com.lorverel.ai.ads.AdsConsentGate
import com.lorverel.ai.ads.AdsSdkProxy
import com.lorverel.ai.ads.data.AdsAdInfo
import com.lorverel.ai.ads.data.AdsBannerAdSnapshot
import com.lorverel.ai.ads.data.AdsBannerEvent
import com.lorverel.ai.ads.data.AdsBannerPaidEvent
import com.lorverel.ai.ads.data.AdsPrivacyOptionsRequirement
import com.lorverel.ai.ads.data.AdsPrivacyOptionsResult
import com.lorverel.ai.ads.data.AdsServerSideVerificationModel
import com.lorverel.ai.ads.data.AdsStatus
import com.lorverel.ai.mobile.ads.BannerAdSlots
import com.lorverel.ai.mobile.ads.InterstitialAdSlots
import com.lorverel.ai.mobile.ads.RewardedAdSlots
import com.lorverel.ai.mobile.ads.resolveBannerSlotKey
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * AdMob gateway for one activity: consent through UMP (which also opens [AdsConsentGate]), and the
 * rewarded, interstitial and banner managers kept in the shared slot containers, keyed by slot key,
 * else ad unit id, else the last used slot, else the configured default unit.
 */
internal class AdMobActivityGatewayImpl(
    private val activity: Activity,
    private val adsConfig: AdsConfig,
    private val sdkProxy: AdsSdkProxy,
    private val rewardedAdSlots: RewardedAdSlots,
    private val interstitialAdSlots: InterstitialAdSlots,
    private val bannerAdSlots: BannerAdSlots,
) : AdsActivityGateway {
    /**
     * Fetched once per gateway, and every later status read comes from it, so reads reflect the
     * last requestConsentInfoUpdate.
     */
    private val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
    /** Banner managers are shared between activities; this token marks this activity's claims. */
    private val bannerOwnerToken = Any()

    override suspend fun refreshConsentAndCanRequestAds(): Boolean {
        // A failed update is only logged here; canRequestAds is read regardless, so the answer
        // falls back to the consent the SDK already holds.
        val error = requestConsentInfoUpdate()
        if (error != null) {
            com.lorverel.ai.logger.AppLogger.e(ADS_LOG_TAG) { "Consent info update failed: ${error.message}" }
        }
        // also hands the same Boolean to AdsConsentGate.update before it is returned, so the gate
        // and this caller get the same answer.
        return consentInformation.canRequestAds().also(AdsConsentGate::update)
    }

    override suspend fun refreshPrivacyOptionsRequirement(): AdsPrivacyOptionsRequirement {
        // An update error short-circuits with its message and code, and the requirement status is
        // not read in that case.
        requestConsentInfoUpdate()?.let { return AdsPrivacyOptionsRequirement.Unavailable(it.message, it.errorCode) }
        return when (consentInformation.getPrivacyOptionsRequirementStatus()) {
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED -> AdsPrivacyOptionsRequirement.Required
            ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED -> AdsPrivacyOptionsRequirement.NotRequired
            // UNKNOWN is reported as Unavailable with a fixed message and no error code.
            ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN ->
                AdsPrivacyOptionsRequirement.Unavailable("Privacy options requirement is unknown.")
        }
    }

    override suspend fun showConsentFormIfRequired(): AdsPrivacyOptionsResult {
        // This reads the status stored by the last refresh, which UMP leaves unknown until some
        // update has run. Any status other than REQUIRED returns NotRequired and leaves
        // AdsConsentGate untouched.
        if (consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.REQUIRED) {
            return AdsPrivacyOptionsResult.NotRequired
        }
        // The UMP callback passes null on success or a FormError, and onMain returns that value.
        val error = onMain { done -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { done(it) } }
        // The gate is refreshed whether the form succeeded or failed.
        AdsConsentGate.update(consentInformation.canRequestAds())
        // A null error becomes Shown, and an error becomes Failed with its message and code.
        return error?.let { AdsPrivacyOptionsResult.Failed(it.message, it.errorCode) } ?: AdsPrivacyOptionsResult.Shown
    }

    override suspend fun showPrivacyOptionsForm(): AdsPrivacyOptionsResult {
        // Same flow as showConsentFormIfRequired, but gated on the privacy options requirement,
        // which also comes from the last refresh.
        if (consentInformation.getPrivacyOptionsRequirementStatus() !=
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        ) {
            return AdsPrivacyOptionsResult.NotRequired
        }
        val error = onMain { done -> UserMessagingPlatform.showPrivacyOptionsForm(activity) { done(it) } }
        AdsConsentGate.update(consentInformation.canRequestAds())
        return error?.let { AdsPrivacyOptionsResult.Failed(it.message, it.errorCode) } ?: AdsPrivacyOptionsResult.Shown
    }

    private suspend fun requestConsentInfoUpdate(): FormError? {
        // The debug geography is read from AdsConsentDebugControls on every refresh, so a change
        // takes effect at the next call; Disabled maps to UMP's disabled setting.
        val geography = when (AdsConsentDebugControls.debugGeography.value) {
            AdsConsentDebugGeography.Disabled -> ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_DISABLED
            AdsConsentDebugGeography.Eea -> ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA
            AdsConsentDebugGeography.RegulatedUsState -> ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_REGULATED_US_STATE
            AdsConsentDebugGeography.Other -> ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_OTHER
        }
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(ConsentDebugSettings.Builder(activity).setDebugGeography(geography).build())
            .build()
        // The success listener reports null and the failure listener its FormError, so a null
        // result means the update succeeded.
        return onMain { done ->
            consentInformation.requestConsentInfoUpdate(activity, params, { done(null) }, { done(it) })
        }
    }

    /** Starts a UMP call on the main thread and suspends until it reports back. */
    private suspend fun onMain(start: (done: (FormError?) -> Unit) -> Unit): FormError? =
        withContext(Dispatchers.Main.immediate) {
            // Main.immediate runs start without a redispatch when the caller is already on the
            // main thread. The isActive check drops a callback that arrives after the caller was
            // cancelled, and any second callback, because resuming twice would throw. Cancelling
            // only ends the wait; it does not stop the UMP call itself.
            suspendCancellableCoroutine { continuation ->
                start { error -> if (continuation.isActive) continuation.resume(error) }
            }
        }

    /**
     * The lock makes resolving the key, recording it and creating the manager one step for every
     * gateway that shares rewardedAdSlots. getOrPut builds a manager only the first time a key is
     * seen. Later calls, from this gateway or another, get that same instance and its status
     * flows.
     */
    private fun rewardedManager(adUnitId: String?, slotKey: String?): RewardedAdManager =
        synchronized(rewardedAdSlots.lock) {
            val key = resolveBannerSlotKey(adUnitId, slotKey, adsConfig.rewardedAdUnitId, rewardedAdSlots.lastUsedKey)
            // Every lookup records its key, including read-only ones such as
            // getRewardedAdStatusFlow, and that key is what resolveBannerSlotKey next receives as
            // the last used one.
            rewardedAdSlots.lastUsedKey = key
            rewardedAdSlots.slots.getOrPut(key) { RewardedAdManager(sdkProxy, adsConfig) }
        }

    /**
     * Same scheme as rewardedManager, over interstitialAdSlots with the interstitial default unit.
     */
    private fun interstitialManager(adUnitId: String?, slotKey: String?): InterstitialAdManager =
        synchronized(interstitialAdSlots.lock) {
            val key = resolveBannerSlotKey(
                adUnitId, slotKey, adsConfig.interstitialAdUnitId, interstitialAdSlots.lastUsedKey,
            )
            interstitialAdSlots.lastUsedKey = key
            interstitialAdSlots.slots.getOrPut(key) { InterstitialAdManager(sdkProxy, adsConfig) }
        }

    /**
     * Same scheme again, over bannerAdSlots, whose managers can also be claimed by other
     * activities' gateways.
     */
    private fun bannerManager(adUnitId: String?, slotKey: String?): BannerAdManager =
        synchronized(bannerAdSlots.lock) {
            val key = resolveBannerSlotKey(adUnitId, slotKey, adsConfig.bannerAdUnitId, bannerAdSlots.lastUsedKey)
            bannerAdSlots.lastUsedKey = key
            bannerAdSlots.slots.getOrPut(key) { BannerAdManager(sdkProxy, adsConfig) }
        }

    /**
     * slotKey only chooses the manager. The manager receives the raw adUnitId, which may be null,
     * along with this activity, bannerOwnerToken and forceRefresh.
     */
    override suspend fun prepareBannerAdRequest(
        container: ViewGroup,
        adUnitId: String?,
        slotKey: String?,
        forceRefresh: Boolean,
    ) = bannerManager(adUnitId, slotKey).prepareBannerAdRequest(activity, bannerOwnerToken, container, adUnitId, forceRefresh)

    /**
     * The manager judges reuse against this activity and the given container.
     */
    override fun canReuseBannerAd(container: ViewGroup, adUnitId: String?, slotKey: String?): Boolean =
        bannerManager(adUnitId, slotKey).canReuseBannerAd(activity, container, adUnitId)

    override fun getBannerAdStatusFlow(adUnitId: String?, slotKey: String?): StateFlow<AdsStatus> =
        bannerManager(adUnitId, slotKey).statusFlow

    /**
     * The reset carries bannerOwnerToken, as do detachBannerAd and clearBannerAdCache; the other
     * banner calls pass no token.
     */
    override fun resetBannerAdStatus(adUnitId: String?, slotKey: String?) =
        bannerManager(adUnitId, slotKey).resetBannerAdStatus(bannerOwnerToken)

    /**
     * A null delay from the manager is returned as is.
     */
    override fun getBannerAdRefreshDelayMs(adUnitId: String?, slotKey: String?): Long? =
        bannerManager(adUnitId, slotKey).getRefreshDelayMs()

    override fun getBannerAdEvents(adUnitId: String?, slotKey: String?): Flow<AdsBannerEvent> =
        bannerManager(adUnitId, slotKey).bannerEvents

    override fun getBannerAdPaidEvents(adUnitId: String?, slotKey: String?): Flow<AdsStatus.Paid> =
        bannerManager(adUnitId, slotKey).paidEvents

    /**
     * Backed by sequencedPaidEvents, a different stream from the paidEvents behind
     * getBannerAdPaidEvents.
     */
    override fun getBannerAdPaidEventFlow(adUnitId: String?, slotKey: String?): Flow<AdsBannerPaidEvent> =
        bannerManager(adUnitId, slotKey).sequencedPaidEvents

    override fun getBannerAdSnapshot(adUnitId: String?, slotKey: String?): AdsBannerAdSnapshot? =
        bannerManager(adUnitId, slotKey).getSnapshot()

    override fun getBannerAdInfo(adUnitId: String?, slotKey: String?): AdsAdInfo? =
        bannerManager(adUnitId, slotKey).getLoadedAdInfo()

    override fun detachBannerAd(adUnitId: String?, slotKey: String?) =
        bannerManager(adUnitId, slotKey).detachBannerAd(bannerOwnerToken)

    /**
     * Clearing is resetBannerAdStatus with force = true and the same owner token as a plain reset.
     */
    override fun clearBannerAdCache(adUnitId: String?, slotKey: String?) =
        bannerManager(adUnitId, slotKey).resetBannerAdStatus(bannerOwnerToken, force = true)

    /**
     * As with banners, the manager receives the raw adUnitId rather than the resolved key.
     */
    override suspend fun prepareInterstitialAdRequest(adUnitId: String?, slotKey: String?) =
        interstitialManager(adUnitId, slotKey).prepareInterstitialAdRequest(adUnitId)

    override fun getInterstitialAdStatusFlow(adUnitId: String?, slotKey: String?): StateFlow<AdsStatus> =
        interstitialManager(adUnitId, slotKey).statusFlow

    override fun getInterstitialAdPaidEvents(adUnitId: String?, slotKey: String?): Flow<AdsStatus.Paid> =
        interstitialManager(adUnitId, slotKey).paidEvents

    override fun resetInterstitialAdStatus(adUnitId: String?, slotKey: String?) =
        interstitialManager(adUnitId, slotKey).resetInterstitialAdStatus()

    override fun getInterstitialAdNetwork(adUnitId: String?, slotKey: String?): String? =
        interstitialManager(adUnitId, slotKey).loadedAdNetwork

    /**
     * The ad is shown on this gateway's activity, whichever gateway prepared the shared manager.
     */
    override suspend fun showInterstitialAd(adUnitId: String?, slotKey: String?) =
        interstitialManager(adUnitId, slotKey).showInterstitialAd(activity, adUnitId)

    /**
     * The verification model goes to the manager at prepare time and again at show time.
     */
    override suspend fun prepareSingleRewardedAdRequest(
        ssvModel: AdsServerSideVerificationModel,
        adUnitId: String?,
        slotKey: String?,
    ) = rewardedManager(adUnitId, slotKey).prepareSingleRewardedAdRequest(ssvModel, adUnitId)

    override fun getRewardedAdStatusFlow(adUnitId: String?, slotKey: String?): StateFlow<AdsStatus> =
        rewardedManager(adUnitId, slotKey).statusFlow

    override fun getRewardedAdPaidEvents(adUnitId: String?, slotKey: String?): Flow<AdsStatus.Paid> =
        rewardedManager(adUnitId, slotKey).paidEvents

    override fun resetRewardedAdStatus(adUnitId: String?, slotKey: String?) =
        rewardedManager(adUnitId, slotKey).resetRewardedAdStatus()

    override fun getRewardedAdNetwork(adUnitId: String?, slotKey: String?): String? =
        rewardedManager(adUnitId, slotKey).loadedAdNetwork

    /**
     * The ad is shown on this activity, with the same model and raw adUnitId as at prepare time.
     */
    override suspend fun showSingleRewardedAd(
        ssvModel: AdsServerSideVerificationModel,
        adUnitId: String?,
        slotKey: String?,
    ) = rewardedManager(adUnitId, slotKey).showSingleRewardedAd(activity, ssvModel, adUnitId)
}
