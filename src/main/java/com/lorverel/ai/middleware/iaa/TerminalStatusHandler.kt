/*
 * Turns rewarded-ad status updates into Fill, Impression and RewardEarned tracking events, each
 * sent at most once per set of shared flags. The flags and timestamps arrive as Ref holders, so
 * their state is shared with whoever created them and persists across invoke calls. Loaded,
 * Showing, Impression and RewardEarned all imply a fill, so Fill is recorded first if it has not
 * been yet, which keeps it ahead of impression and reward events. Every other status is ignored.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.data.AdsStatus

import kotlin.jvm.internal.Ref

internal class TerminalStatusHandler(
    private val loadSuccessTracked: Ref.BooleanRef,
    private val fillAtMs: Ref.ObjectRef<Long?>,
    private val coordinator: IaaRewardedAdCoordinatorImpl,
    private val scene: IaaScene,
    private val session: IaaAdSession,
    private val clientTraceId: String,
    private val loadRequestedAtMs: Ref.ObjectRef<Long?>,
    private val gateway: AdsActivityGateway,
    private val impressionTracked: Ref.BooleanRef,
    private val impressionAtMs: Ref.ObjectRef<Long?>,
    private val callShowAtMs: Long,
    private val rewardEarnedTracked: Ref.BooleanRef,
) {
    suspend operator fun invoke(status: AdsStatus) {
        when (status) {
            AdsStatus.Loaded,
            AdsStatus.Showing,
            -> {
                if (!loadSuccessTracked.element) trackFill()
            }
            AdsStatus.Impression -> {
                if (!loadSuccessTracked.element) trackFill()
                if (!impressionTracked.element) {
                    // Impression duration counts from the fill time, or from callShowAtMs if no
                    // fill time is stored; fill at 1000 and impression at 1400 gives 400.
                    val now = coordinator.clock.nowMs()
                    impressionAtMs.element = now
                    coordinator.eventTracker.track(
                        event = IaaAdEvent.Impression,
                        scene = scene,
                        sessionId = session.sessionId,
                        clientTraceId = clientTraceId,
                        params =
                            IaaAdEventParams(
                                adUnitId = session.rewardedAdUnitId,
                                durationMs = now - (fillAtMs.element ?: callShowAtMs),
                            ),
                    )
                    impressionTracked.element = true
                }
            }
            // Reward is tracked once whether or not an impression was seen.
            AdsStatus.RewardEarned -> {
                if (!loadSuccessTracked.element) trackFill()
                if (!rewardEarnedTracked.element) {
                    rewardEarnedTracked.element = true
                    coordinator.eventTracker.track(
                        event = IaaAdEvent.RewardEarned,
                        scene = scene,
                        sessionId = session.sessionId,
                        clientTraceId = clientTraceId,
                        params =
                            IaaAdEventParams(
                                adUnitId = session.rewardedAdUnitId,
                            ),
                    )
                }
            }
            else -> Unit
        }
    }

    private fun trackFill() {
        // fillAtMs is stored before tracking so the Impression branch can measure from it; the
        // clock is read again for durationMs.
        fillAtMs.element = coordinator.clock.nowMs()
        // durationMs is null when no load request time is stored; requested at 200 and filled at
        // 950 gives 750.
        coordinator.eventTracker.track(
            event = IaaAdEvent.Fill,
            scene = scene,
            sessionId = session.sessionId,
            clientTraceId = clientTraceId,
            params =
                IaaAdEventParams(
                    adUnitId = session.rewardedAdUnitId,
                    durationMs = loadRequestedAtMs.element?.let { coordinator.clock.nowMs() - it },
                    mediationPlatform = session.provider.wireName,
                    adNetwork = gateway.getRewardedAdNetwork(session.rewardedAdUnitId),
                ),
        )
        // Set last, so later statuses skip trackFill and only one Fill event is sent.
        loadSuccessTracked.element = true
    }
}
