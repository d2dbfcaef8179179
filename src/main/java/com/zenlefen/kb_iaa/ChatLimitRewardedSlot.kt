/*
 * Wraps another AdsActivityGateway and passes consent, banner and interstitial calls straight
 * through to it unchanged. Rewarded-ad calls are rerouted to this slot's own key, whatever slotKey
 * the caller passes. Prepare and show are also bracketed by the ensurePresent and ensureUsable
 * callbacks. Every ad unit id used by prepare or show is recorded, so a later reset with a null id
 * can clear all of them. Before each show, onShowAttempt is told whether an ad was already loaded.
 */
package com.zenlefen.kb_iaa

import android.view.ViewGroup
import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.data.AdsAdInfo
import com.lorverel.ai.ads.data.AdsBannerAdSnapshot
import com.lorverel.ai.ads.data.AdsBannerEvent
import com.lorverel.ai.ads.data.AdsBannerPaidEvent
import com.lorverel.ai.ads.data.AdsPrivacyOptionsRequirement
import com.lorverel.ai.ads.data.AdsPrivacyOptionsResult
import com.lorverel.ai.ads.data.AdsServerSideVerificationModel
import com.lorverel.ai.ads.data.AdsStatus
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class ChatLimitRewardedSlot(
    private val gateway: AdsActivityGateway,
    private val key: String,
    private val ensureUsable: suspend () -> Unit,
    private val ensurePresent: suspend () -> Unit,
    private val onShowAttempt: (Boolean) -> Unit,
) : AdsActivityGateway {
    /**
     * Concurrent set of ad unit ids passed to rewarded prepare or show; repeated ids collapse to
     * one entry, and only resetRewardedAdStatus with a null id reads or empties it.
     */
    private val touchedUnits = ConcurrentHashMap.newKeySet<String>()

    override suspend fun refreshConsentAndCanRequestAds(): Boolean = gateway.refreshConsentAndCanRequestAds()
    override suspend fun refreshPrivacyOptionsRequirement(): AdsPrivacyOptionsRequirement = gateway.refreshPrivacyOptionsRequirement()
    override suspend fun showConsentFormIfRequired(): AdsPrivacyOptionsResult = gateway.showConsentFormIfRequired()
    override suspend fun showPrivacyOptionsForm(): AdsPrivacyOptionsResult = gateway.showPrivacyOptionsForm()

    override suspend fun prepareBannerAdRequest(container: ViewGroup, adUnitId: String?, slotKey: String?, forceRefresh: Boolean) {
        gateway.prepareBannerAdRequest(container, adUnitId, slotKey, forceRefresh)
    }

    override fun canReuseBannerAd(container: ViewGroup, adUnitId: String?, slotKey: String?): Boolean =
        gateway.canReuseBannerAd(container, adUnitId, slotKey)

    override fun getBannerAdStatusFlow(adUnitId: String?, slotKey: String?): StateFlow<AdsStatus> =
        gateway.getBannerAdStatusFlow(adUnitId, slotKey)

    override fun resetBannerAdStatus(adUnitId: String?, slotKey: String?) = gateway.resetBannerAdStatus(adUnitId, slotKey)
    override fun getBannerAdRefreshDelayMs(adUnitId: String?, slotKey: String?): Long? =
        gateway.getBannerAdRefreshDelayMs(adUnitId, slotKey)

    override fun getBannerAdEvents(adUnitId: String?, slotKey: String?): Flow<AdsBannerEvent> =
        gateway.getBannerAdEvents(adUnitId, slotKey)

    override fun getBannerAdPaidEvents(adUnitId: String?, slotKey: String?): Flow<AdsStatus.Paid> =
        gateway.getBannerAdPaidEvents(adUnitId, slotKey)

    override fun getBannerAdPaidEventFlow(adUnitId: String?, slotKey: String?): Flow<AdsBannerPaidEvent> =
        gateway.getBannerAdPaidEventFlow(adUnitId, slotKey)

    override fun getBannerAdSnapshot(adUnitId: String?, slotKey: String?): AdsBannerAdSnapshot? =
        gateway.getBannerAdSnapshot(adUnitId, slotKey)

    override fun getBannerAdInfo(adUnitId: String?, slotKey: String?): AdsAdInfo? =
        gateway.getBannerAdInfo(adUnitId, slotKey)

    override fun detachBannerAd(adUnitId: String?, slotKey: String?) = gateway.detachBannerAd(adUnitId, slotKey)
    override fun clearBannerAdCache(adUnitId: String?, slotKey: String?) = gateway.clearBannerAdCache(adUnitId, slotKey)

    override suspend fun prepareInterstitialAdRequest(adUnitId: String?, slotKey: String?) =
        gateway.prepareInterstitialAdRequest(adUnitId, slotKey)

    override fun getInterstitialAdStatusFlow(adUnitId: String?, slotKey: String?): StateFlow<AdsStatus> =
        gateway.getInterstitialAdStatusFlow(adUnitId, slotKey)

    override fun getInterstitialAdPaidEvents(adUnitId: String?, slotKey: String?): Flow<AdsStatus.Paid> =
        gateway.getInterstitialAdPaidEvents(adUnitId, slotKey)

    override fun resetInterstitialAdStatus(adUnitId: String?, slotKey: String?) =
        gateway.resetInterstitialAdStatus(adUnitId, slotKey)

    override fun getInterstitialAdNetwork(adUnitId: String?, slotKey: String?): String? =
        gateway.getInterstitialAdNetwork(adUnitId, slotKey)

    override suspend fun showInterstitialAd(adUnitId: String?, slotKey: String?) =
        gateway.showInterstitialAd(adUnitId, slotKey)

    // Rewarded calls always go through this slot's own key, ignoring the caller's slotKey.
    override suspend fun prepareSingleRewardedAdRequest(
        verificationModel: AdsServerSideVerificationModel,
        adUnitId: String?,
        slotKey: String?,
    ) {
        // ensurePresent runs before anything else, even before the null check below; if the
        // gateway call throws, ensureUsable at the end is skipped.
        ensurePresent()
        // A null adUnitId throws IllegalArgumentException here, so nothing reaches the gateway and
        // the unit set is unchanged.
        touchedUnits.add(requireNotNull(adUnitId))
        // The gateway receives key rather than slotKey, so all rewarded state for this slot lives
        // under one key per unit.
        gateway.prepareSingleRewardedAdRequest(verificationModel, adUnitId, key)
        ensureUsable()
    }

    override fun getRewardedAdStatusFlow(adUnitId: String?, slotKey: String?): StateFlow<AdsStatus> =
        gateway.getRewardedAdStatusFlow(adUnitId, key)

    override fun getRewardedAdPaidEvents(adUnitId: String?, slotKey: String?): Flow<AdsStatus.Paid> =
        gateway.getRewardedAdPaidEvents(adUnitId, key)

    override fun resetRewardedAdStatus(adUnitId: String?, slotKey: String?) {
        // With an explicit unit id, only that unit is reset and the recorded set is left as is, so
        // a later null reset will reset it again.
        if (adUnitId != null) {
            gateway.resetRewardedAdStatus(adUnitId, key)
            return
        }
        // A null id resets every recorded unit under key and then empties the set; for example,
        // after prepare on "a" and show on "b", this makes two reset calls and leaves the set
        // empty.
        touchedUnits.forEach { unitId -> gateway.resetRewardedAdStatus(unitId, key) }
        touchedUnits.clear()
    }

    override fun getRewardedAdNetwork(adUnitId: String?, slotKey: String?): String? =
        gateway.getRewardedAdNetwork(adUnitId, key)

    override suspend fun showSingleRewardedAd(
        verificationModel: AdsServerSideVerificationModel,
        adUnitId: String?,
        slotKey: String?,
    ) {
        // Same order as prepare: ensurePresent, then the null check and recording of the unit,
        // then the gateway call, then ensureUsable.
        ensurePresent()
        touchedUnits.add(requireNotNull(adUnitId))
        // The status is read once, before the show call, so it reflects the state at the attempt;
        // onShowAttempt gets true only for AdsStatus.Loaded and false for any other status.
        onShowAttempt(gateway.getRewardedAdStatusFlow(adUnitId, key).value == AdsStatus.Loaded)
        gateway.showSingleRewardedAd(verificationModel, adUnitId, key)
        ensureUsable()
    }
}
