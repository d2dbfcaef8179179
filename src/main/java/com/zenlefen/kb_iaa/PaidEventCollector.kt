/*
 * Turns each paid status into a Revenue tracking event, converting its micros to a Double amount
 * and copying over the network and adapter details.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.ads.data.AdsStatus
import com.lorverel.ai.middleware.iaa.IaaAdEvent
import com.lorverel.ai.middleware.iaa.IaaAdEventParams
import com.lorverel.ai.middleware.iaa.IaaAdSession
import kotlinx.coroutines.flow.FlowCollector

internal class PaidEventCollector(
    private val session: IaaAdSession,
    private val owner: FantasiaChatLimitAdGateway,
    private val prepared: FantasiaChatLimitAdGateway.PreparedInterstitial,
) : FlowCollector<AdsStatus.Paid> {
    override suspend fun emit(value: AdsStatus.Paid) {
        track(
            owner,
            prepared,
            IaaAdEvent.Revenue,
            IaaAdEventParams(
                adRevenueUsd = value.valueMicros / 1_000_000.0,
                currencyCode = value.currencyCode,
                precision = value.precision,
                adNetwork = value.adNetwork,
                mediationPlatform = session.provider.wireName,
                adapter = value.adapter,
                sourceId = value.sourceId,
                respondsId = value.respondsId,
            ),
        )
    }
}
