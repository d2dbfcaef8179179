/*
 * Adapts an AdsActivityGateway into a suspend no-argument function whose each call returns
 * refreshConsentAndCanRequestAds() unchanged.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.ads.AdsActivityGateway

/** 转发到 [AdsActivityGateway.refreshConsentAndCanRequestAds]。 */
internal class FanIaaRefreshConsent(
    private val receiver: AdsActivityGateway,
) : suspend () -> Boolean {

    override suspend operator fun invoke(): Boolean = receiver.refreshConsentAndCanRequestAds()
}
