/*
 * Connects the daily check-in double and daily task features to the shared rewarded-ad coordinator
 * and scene repository, each feature tied to one fixed IaaScene. Each preload, show and offer
 * refresh first checks canRequestAds and, when it is false, returns an unavailable result without
 * calling the coordinator or repository. Other exceptions become Failed or hidden-offer results,
 * but CancellationException is rethrown so coroutine cancellation still propagates. After every
 * show attempt that passes the gate, the scene status is refreshed whether the ad succeeded or
 * not.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.middleware.iaa.IaaAdEvent
import com.lorverel.ai.middleware.iaa.IaaAdEventParams
import com.lorverel.ai.middleware.iaa.IaaEventTracker
import com.lorverel.ai.middleware.iaa.IaaRepository
import com.lorverel.ai.middleware.iaa.IaaRewardedAdCoordinator
import com.lorverel.ai.middleware.iaa.IaaRewardedAdPreloadResult
import com.lorverel.ai.middleware.iaa.IaaRewardedAdResult
import com.lorverel.ai.middleware.iaa.IaaScene
import com.lorverel.ai.middleware.iaa.IaaSceneState
import java.util.concurrent.CancellationException

internal class FantasiaDailyIaaGateway(
    private val repository: IaaRepository,
    private val coordinator: IaaRewardedAdCoordinator,
    private val eventTracker: IaaEventTracker,
    private val canRequestAds: () -> Boolean,
) : IaaDailyAdGateway {
    override suspend fun preloadCheckInDoubleAd(): IaaDailyAdPreloadResult =
        preloadRewardedAd(IaaScene.DailyBonusDouble)

    override suspend fun preloadDailyTaskAd(): IaaDailyAdPreloadResult =
        preloadRewardedAd(IaaScene.DailyTaskAd)

    override suspend fun refreshCheckInDoubleOffer(): IaaCheckInDoubleOffer {
        if (!canRequestAds()) return unavailableCheckInOffer()
        val state: IaaSceneState? = try {
            // Only this scene is refreshed; if the returned map lacks it, state is null and the
            // offer is hidden.
            repository.refreshSceneStatus(setOf(IaaScene.DailyBonusDouble)).scenes[IaaScene.DailyBonusDouble]
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed refresh is treated like a missing scene, so the offer shows nothing and no
            // base coins.
            null
        }
        // canShow is true only when a state exists and its own canShow is true; null state gives
        // false and null coins.
        return IaaCheckInDoubleOffer(
            canShow = state?.canShow == true,
            baseRewardCoins = state?.rewardCoins,
        )
    }

    override suspend fun showCheckInDoubleAd(): IaaDailyAdResult =
        showRewardedAd(IaaScene.DailyBonusDouble)

    override suspend fun showDailyTaskAd(): IaaDailyAdResult =
        showRewardedAd(IaaScene.DailyTaskAd)

    override fun trackCheckInDoubleInventory(isShow: Boolean) =
        trackInventory(IaaScene.DailyBonusDouble, isShow)

    override fun trackDailyTaskInventory(isShow: Boolean) =
        trackInventory(IaaScene.DailyTaskAd, isShow)

    private suspend fun preloadRewardedAd(scene: IaaScene): IaaDailyAdPreloadResult {
        if (!canRequestAds()) return IaaDailyAdPreloadResult.Unavailable
        val result = try {
            coordinator.preloadRewardedAd(scene)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A thrown exception becomes Failed with its message, or an empty string when it has
            // none, and carries no code.
            return IaaDailyAdPreloadResult.Failed(e.message ?: "")
        }
        // Prepared becomes Ready, and AdFailed keeps both its message and code.
        return when (result) {
            is IaaRewardedAdPreloadResult.Prepared -> IaaDailyAdPreloadResult.Ready
            is IaaRewardedAdPreloadResult.Unavailable -> IaaDailyAdPreloadResult.Unavailable
            is IaaRewardedAdPreloadResult.AdFailed ->
                IaaDailyAdPreloadResult.Failed(result.message, result.code)
        }
    }

    private suspend fun showRewardedAd(scene: IaaScene): IaaDailyAdResult {
        if (!canRequestAds()) return IaaDailyAdResult.Unavailable
        val adResult = try {
            coordinator.showRewardedAd(scene)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Turning the exception into AdFailed sends it through the same mapping and still runs
            // the status refresh below.
            IaaRewardedAdResult.AdFailed(e.message ?: "")
        }
        val result = adResult.toBusinessResult()
        // Refresh failures are ignored; the ad result is returned regardless.
        try {
            repository.refreshSceneStatus(setOf(scene))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * ServerFailed drops any code and uses the session failure message, or an empty string when it
     * is null; ServerPending carries only the session id.
     */
    private fun IaaRewardedAdResult.toBusinessResult(): IaaDailyAdResult =
        when (this) {
            is IaaRewardedAdResult.RewardConfirmed ->
                IaaDailyAdResult.RewardConfirmed(rewardAmount = sessionResult.rewardAmount)
            is IaaRewardedAdResult.ServerPending ->
                IaaDailyAdResult.ServerPending(sessionId = sessionId)
            is IaaRewardedAdResult.Unavailable -> IaaDailyAdResult.Unavailable
            is IaaRewardedAdResult.AdFailed -> IaaDailyAdResult.Failed(message, code)
            is IaaRewardedAdResult.ServerFailed ->
                IaaDailyAdResult.Failed(sessionResult.failureMessage ?: "")
        }

    /**
     * Records an Inventory event with the isShow flag; it is not gated by canRequestAds and sends
     * no ad request.
     */
    private fun trackInventory(scene: IaaScene, isShow: Boolean) {
        eventTracker.track(
            event = IaaAdEvent.Inventory,
            scene = scene,
            params = IaaAdEventParams(isShow = isShow),
        )
    }

    /**
     * The same hidden offer is used whenever ads may not be requested.
     */
    private fun unavailableCheckInOffer() = IaaCheckInDoubleOffer(canShow = false, baseRewardCoins = null)
}
