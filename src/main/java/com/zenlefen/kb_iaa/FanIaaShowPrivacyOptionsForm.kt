/*
 * Adapts an AdsActivityGateway into a suspend no-argument function; each call suspends in
 * showPrivacyOptionsForm() and returns its AdsPrivacyOptionsResult.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.data.AdsPrivacyOptionsResult

/** 转发到 [AdsActivityGateway.showPrivacyOptionsForm]。 */
internal class FanIaaShowPrivacyOptionsForm(
    private val receiver: AdsActivityGateway,
) : suspend () -> AdsPrivacyOptionsResult {

    override suspend operator fun invoke(): AdsPrivacyOptionsResult = receiver.showPrivacyOptionsForm()
}
