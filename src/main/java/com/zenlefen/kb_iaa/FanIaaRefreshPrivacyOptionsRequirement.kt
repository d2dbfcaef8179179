/*
 * Adapts an AdsActivityGateway into a suspend no-argument function, so callers can hold the
 * gateway's privacy-options refresh as a plain value; each call returns
 * refreshPrivacyOptionsRequirement() unchanged.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.data.AdsPrivacyOptionsRequirement

/** 转发到 [AdsActivityGateway.refreshPrivacyOptionsRequirement]。 */
internal class FanIaaRefreshPrivacyOptionsRequirement(
    private val receiver: AdsActivityGateway,
) : suspend () -> AdsPrivacyOptionsRequirement {

    override suspend operator fun invoke(): AdsPrivacyOptionsRequirement =
        receiver.refreshPrivacyOptionsRequirement()
}
