/*
 * Routes banner, interstitial and rewarded ad calls for one activity to per-ad-unit managers of
 * the AppLovin MAX integration. Banner managers sit in a slot store taken from MaxBannerAdSlots,
 * and almost every banner call runs through bannerLifecycle.ifActive, so after the activity is
 * destroyed those calls yield null, false, an empty flow or a fixed idle status. Interstitial and
 * rewarded managers are cached in two maps under one lock, keyed by trimmed id, with a shared
 * fallback entry for missing or blank ids. The instance registers for application lifecycle
 * callbacks on construction and unregisters when its own activity is destroyed. Consent and
 * privacy calls return fixed answers.
 */
package com.lorverel.ai.ads.applovin.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup

import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.applovin.MaxAdFactory
import com.lorverel.ai.ads.applovin.MaxBannerAdSlots
import com.lorverel.ai.ads.data.AdsAdInfo
import com.lorverel.ai.ads.data.AdsBannerAdSnapshot
import com.lorverel.ai.ads.data.AdsBannerEvent
import com.lorverel.ai.ads.data.AdsBannerPaidEvent
import com.lorverel.ai.ads.data.AdsPrivacyOptionsRequirement
import com.lorverel.ai.ads.data.AdsPrivacyOptionsResult
import com.lorverel.ai.ads.data.AdsServerSideVerificationModel
import com.lorverel.ai.ads.data.AdsStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

internal class MaxActivityGatewayImpl(
    private val activity: Activity,
    bannerAdSlots: MaxBannerAdSlots,
) : AdsActivityGateway,
    Application.ActivityLifecycleCallbacks {
    /**
     * Keys are trimmed non-empty ids or MAX_FALLBACK_KEY; both maps are read and written only
     * inside synchronized(lock).
     */
    private val interstitialManagers = mutableMapOf<String, MaxInterstitialAdManager>()
    private val rewardedManagers = mutableMapOf<String, MaxRewardedAdManager>()
    private val bannerManagers: MaxBannerSlotStore<MaxBannerAdManager> = bannerAdSlots.store
    /**
     * A fresh object per gateway, handed to prepare, detach and reset on banner managers; only its
     * identity tells it apart from another gateway's token.
     */
    private val bannerOwnerToken = Any()
    private val bannerLifecycle = MaxBannerGatewayLifecycle()
    /**
     * Returned by getBannerAdStatusFlow after destroy; nothing here ever assigns it, so it stays
     * Idle.
     */
    private val destroyedBannerStatus = MutableStateFlow<AdsStatus>(AdsStatus.Idle)
    private val lock = Any()

    init {
        // Registered on the application, so callbacks arrive for every activity of the app, not
        // only this one.
        activity.application.registerActivityLifecycleCallbacks(this)
    }

    override suspend fun prepareBannerAdRequest(
        container: ViewGroup,
        adUnitId: String?,
        slotKey: String?,
        forceRefresh: Boolean,
    ) {
        // The address is resolved before the lifecycle check; after destroy the call does nothing.
        val address = resolveMaxBannerSlotAddress(adUnitId, slotKey)
        bannerLifecycle.ifActive {
            // getOrCreate, so preparing an unseen slot creates its manager.
            bannerManagers.getOrCreate(address).prepare(
                bannerOwnerToken,
                container,
                address.adUnitId,
                address.placement,
                forceRefresh,
            )
        }
    }

    override fun canReuseBannerAd(
        container: ViewGroup,
        adUnitId: String?,
        slotKey: String?,
    ): Boolean {
        val address = resolveMaxBannerSlotAddress(adUnitId, slotKey)
        return bannerLifecycle.ifActive {
            // find instead of getOrCreate, so asking about reuse never creates a manager; a
            // missing manager and a destroyed lifecycle (ifActive gives null) both give false.
            val manager = bannerManagers.find(address) ?: return@ifActive false
            manager.canReuse(
                container,
                address.adUnitId,
                address.placement,
            )
        } ?: false
    }

    override fun clearBannerAdCache(
        adUnitId: String?,
        slotKey: String?,
    ) {
        // The store gets the raw ids and resolves the slot itself.
        bannerLifecycle.ifActive { bannerManagers.reset(adUnitId, slotKey) }
    }

    override fun detachBannerAd(
        adUnitId: String?,
        slotKey: String?,
    ) {
        bannerLifecycle.ifActive {
            // Missing manager is a no-op; detaching passes this gateway's token.
            bannerManagers.find(resolveMaxBannerSlotAddress(adUnitId, slotKey))?.detach(bannerOwnerToken)
        }
    }

    /**
     * Not wrapped in ifActive; it uses the interface's default body.
     */
    override fun getBannerAdEvents(
        adUnitId: String?,
        slotKey: String?,
    ): Flow<AdsBannerEvent> = super.getBannerAdEvents(adUnitId, slotKey)

    override fun getBannerAdInfo(
        adUnitId: String?,
        slotKey: String?,
    ): AdsAdInfo? =
        bannerLifecycle.ifActive {
            bannerManagers.find(resolveMaxBannerSlotAddress(adUnitId, slotKey))?.adInfo
        }

    override fun getBannerAdPaidEventFlow(
        adUnitId: String?,
        slotKey: String?,
    ): Flow<AdsBannerPaidEvent> =
        bannerLifecycle.ifActive {
            // Subscribing creates the slot's manager if needed; after destroy an empty flow
            // completes at once.
            bannerManagers.getOrCreate(resolveMaxBannerSlotAddress(adUnitId, slotKey)).sequencedPaidEvents
        } ?: emptyFlow()

    override fun getBannerAdPaidEvents(
        adUnitId: String?,
        slotKey: String?,
    ) = bannerLifecycle.ifActive {
        bannerManagers.getOrCreate(resolveMaxBannerSlotAddress(adUnitId, slotKey)).paidEvents
    } ?: emptyFlow()

    override fun getBannerAdRefreshDelayMs(
        adUnitId: String?,
        slotKey: String?,
    ): Long? =
        bannerLifecycle.ifActive {
            bannerManagers.find(resolveMaxBannerSlotAddress(adUnitId, slotKey))?.refreshDelayMs()
        }

    override fun getBannerAdSnapshot(
        adUnitId: String?,
        slotKey: String?,
    ): AdsBannerAdSnapshot? =
        bannerLifecycle.ifActive {
            bannerManagers.find(resolveMaxBannerSlotAddress(adUnitId, slotKey))?.snapshot
        }

    // Once the banner lifecycle is destroyed, callers observe a fixed idle status.
    override fun getBannerAdStatusFlow(
        adUnitId: String?,
        slotKey: String?,
    ): StateFlow<AdsStatus> = bannerLifecycle.ifActive {
        // Like the paid-event flows, asking for status creates the slot's manager.
        bannerManagers.getOrCreate(resolveMaxBannerSlotAddress(adUnitId, slotKey)).statusFlow
    } ?: destroyedBannerStatus

    /**
     * Slot key is used only when adUnitId is null: ("", "home") goes to the fallback manager,
     * while (null, " home ") resolves to "home".
     */
    override fun getInterstitialAdNetwork(
        adUnitId: String?,
        slotKey: String?,
    ): String? = interstitialManagerFor(adUnitId ?: slotKey).loadedAdNetwork

    override fun getInterstitialAdPaidEvents(
        adUnitId: String?,
        slotKey: String?,
    ) = interstitialManagerFor(adUnitId ?: slotKey).paidEvents

    override fun getInterstitialAdStatusFlow(
        adUnitId: String?,
        slotKey: String?,
    ) = interstitialManagerFor(adUnitId ?: slotKey).statusFlow

    override fun getRewardedAdNetwork(
        adUnitId: String?,
        slotKey: String?,
    ): String? = rewardedManagerFor(adUnitId ?: slotKey).getLoadedAdNetwork()

    override fun getRewardedAdPaidEvents(
        adUnitId: String?,
        slotKey: String?,
    ) = rewardedManagerFor(adUnitId ?: slotKey).paidEvents

    override fun getRewardedAdStatusFlow(
        adUnitId: String?,
        slotKey: String?,
    ) = rewardedManagerFor(adUnitId ?: slotKey).statusFlow

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) = Unit

    override fun onActivityDestroyed(destroyedActivity: Activity) {
        // Callbacks come for every activity of the application, so only the wrapped one, compared
        // by identity, ends this gateway.
        if (destroyedActivity !== activity) return
        // The block detaches every banner manager from this token; afterwards ifActive returns
        // null for later banner calls.
        bannerLifecycle.destroy {
            bannerManagers.forEach { it.detach(bannerOwnerToken) }
        }
        // Unregistering after teardown stops further callbacks reaching this instance.
        activity.application.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override suspend fun prepareInterstitialAdRequest(
        adUnitId: String?,
        slotKey: String?,
    ) {
        interstitialManagerFor(adUnitId ?: slotKey).prepareInterstitialAdRequest()
    }

    override suspend fun prepareSingleRewardedAdRequest(
        verificationModel: AdsServerSideVerificationModel,
        adUnitId: String?,
        slotKey: String?,
    ) {
        rewardedManagerFor(adUnitId ?: slotKey).prepareRewardedAdRequest(
            customData = verificationModel.customData,
        )
    }

    /**
     * Consent is not checked here; ads may always be requested.
     */
    override suspend fun refreshConsentAndCanRequestAds(): Boolean = true

    override suspend fun refreshPrivacyOptionsRequirement(): AdsPrivacyOptionsRequirement = AdsPrivacyOptionsRequirement.NotRequired

    override fun resetBannerAdStatus(
        adUnitId: String?,
        slotKey: String?,
    ) {
        bannerLifecycle.ifActive {
            matchingBannerManagers(adUnitId, slotKey).forEach { bannerManager ->
                bannerManager.reset(bannerOwnerToken)
            }
        }
    }

    override fun resetInterstitialAdStatus(
        adUnitId: String?,
        slotKey: String?,
    ) {
        interstitialManagerFor(adUnitId ?: slotKey).resetInterstitialAdStatus()
    }

    override fun resetRewardedAdStatus(
        adUnitId: String?,
        slotKey: String?,
    ) {
        rewardedManagerFor(adUnitId ?: slotKey).resetRewardedAdStatus()
    }

    override suspend fun showConsentFormIfRequired(): AdsPrivacyOptionsResult = AdsPrivacyOptionsResult.NotRequired

    override suspend fun showInterstitialAd(
        adUnitId: String?,
        slotKey: String?,
    ) {
        interstitialManagerFor(adUnitId ?: slotKey).showInterstitialAd(activity)
    }

    override suspend fun showPrivacyOptionsForm(): AdsPrivacyOptionsResult = AdsPrivacyOptionsResult.NotRequired

    override suspend fun showSingleRewardedAd(
        verificationModel: AdsServerSideVerificationModel,
        adUnitId: String?,
        slotKey: String?,
    ) {
        // A blank user id leaves the identifier as it was; a non-blank one is set before the ad is
        // shown.
        verificationModel.userId
            .takeIf { it.isNotBlank() }
            ?.let { userId ->
                MaxAdFactory.setUserIdentifier(activity.applicationContext, userId)
            }
        rewardedManagerFor(adUnitId ?: slotKey).showRewardedAd(
            activity = activity,
            customData = verificationModel.customData,
        )
    }

    private fun rewardedManagerFor(adUnitId: String?): MaxRewardedAdManager {
        // Surrounding spaces are dropped: " abc " and "abc" share one manager, while null, "" and
        // "  " all fall through to the fallback.
        val resolvedId = adUnitId?.trim()?.takeIf { it.isNotEmpty() }
        if (resolvedId != null) {
            // The lock spans only getOrPut, so two threads asking for the same id get the same
            // manager instead of two.
            synchronized(lock) {
                return rewardedManagers.getOrPut(resolvedId) { MaxRewardedAdManager(resolvedId) }
            }
        }
        return fallbackRewardedManager()
    }

    private fun interstitialManagerFor(adUnitId: String?): MaxInterstitialAdManager {
        val resolvedId = adUnitId?.trim()?.takeIf { it.isNotEmpty() }
        if (resolvedId != null) {
            synchronized(lock) {
                return interstitialManagers.getOrPut(resolvedId) { MaxInterstitialAdManager(resolvedId) }
            }
        }
        return fallbackInterstitialManager()
    }

    private fun matchingBannerManagers(
        adUnitId: String?,
        slotKey: String?,
    ): List<MaxBannerAdManager> =
        if (adUnitId == null && slotKey == null) {
            // Copying into a new list means the resets run after iteration over the store has
            // finished.
            buildList {
                bannerManagers.forEach(::add)
            }
        } else {
            listOfNotNull(bannerManagers.find(resolveMaxBannerSlotAddress(adUnitId, slotKey)))
        }

    /**
     * Shares the lock with the id-keyed path, so the fallback manager is created once.
     */
    private fun fallbackInterstitialManager(): MaxInterstitialAdManager =
        synchronized(lock) {
            interstitialManagers.getOrPut(MAX_FALLBACK_KEY) { MaxInterstitialAdManager(MAX_FALLBACK_KEY) }
        }

    private fun fallbackRewardedManager(): MaxRewardedAdManager =
        synchronized(lock) {
            rewardedManagers.getOrPut(MAX_FALLBACK_KEY) { MaxRewardedAdManager(MAX_FALLBACK_KEY) }
        }

    private companion object {
        /**
         * Used as the fallback key in both the interstitial and the rewarded map; the maps are
         * separate, so the entries do not collide.
         */
        const val MAX_FALLBACK_KEY = "max_interstitial_fallback"
    }
}
