/*
 * Waits for a rewarded ad's status stream to reach a terminal state. Every status first goes to a
 * TerminalStatusHandler built from the constructor's values. TerminalStatusFilter then drops the
 * non-terminal statuses, and the first status that remains is returned.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.data.AdsStatus

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * The Ref holders are mutable boxes shared by reference, so any writes the handler makes through
 * them are seen by whoever passed them in.
 */
internal class TerminalStatusAwaiter(
    private val gateway: AdsActivityGateway,
    private val session: IaaAdSession,
    private val loadSuccessTracked: Ref.BooleanRef,
    private val fillAtMs: Ref.ObjectRef<Long?>,
    private val coordinator: IaaRewardedAdCoordinatorImpl,
    private val scene: IaaScene,
    private val clientTraceId: String,
    private val loadRequestedAtMs: Ref.ObjectRef<Long?>,
    private val impressionTracked: Ref.BooleanRef,
    private val impressionAtMs: Ref.ObjectRef<Long?>,
    private val callShowAtMs: Long,
    private val rewardEarnedTracked: Ref.BooleanRef,
) {
    suspend fun await(): AdsStatus {
        val statusFlow = gateway.getRewardedAdStatusFlow(session.rewardedAdUnitId)
            .onEach(
                TerminalStatusHandler(
                    loadSuccessTracked = loadSuccessTracked,
                    fillAtMs = fillAtMs,
                    coordinator = coordinator,
                    scene = scene,
                    session = session,
                    clientTraceId = clientTraceId,
                    loadRequestedAtMs = loadRequestedAtMs,
                    gateway = gateway,
                    impressionTracked = impressionTracked,
                    impressionAtMs = impressionAtMs,
                    callShowAtMs = callShowAtMs,
                    rewardEarnedTracked = rewardEarnedTracked,
                )::invoke,
            )
        // first suspends until a terminal status arrives and then cancels the upstream collection;
        // it throws NoSuchElementException if the flow completes first.
        return TerminalStatusFilter(statusFlow, coordinator).first()
    }
}
