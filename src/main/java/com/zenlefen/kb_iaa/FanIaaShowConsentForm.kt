/*
 * Delegates to the gateway's showConsentFormIfRequired(), suspending until it completes.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.ads.AdsActivityGateway

/** 按需展示同意表单。 */
internal suspend fun fanIaaShowConsentForm(gateway: AdsActivityGateway) {
    gateway.showConsentFormIfRequired()
}
