/*
 * Watches an interstitial's status flow, stamps and tracks the first impression into a shared ref,
 * and returns the first Success or Error status as the outcome of the show.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.data.AdsStatus
import com.lorverel.ai.middleware.iaa.IaaAdEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal suspend fun AdsActivityGateway.awaitInterstitialTerminal(
    unit: String,
    slot: String,
    impressionAt: Ref.ObjectRef<Long?>,
    owner: FantasiaChatLimitAdGateway,
    prepared: FantasiaChatLimitAdGateway.PreparedInterstitial,
): AdsStatus =
    getInterstitialAdStatusFlow(unit, slot)
        .onEach { status ->
            if (status == AdsStatus.Impression && impressionAt.element == null) {
                impressionAt.element = owner.clock.nowMs()
                track(owner, prepared, IaaAdEvent.Impression)
            }
        }
        .first { it == AdsStatus.Success || it is AdsStatus.Error }
