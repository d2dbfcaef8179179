/*
 * Suppresses back-to-back reports of the same paid object, compared by reference; clear lets the
 * next report pass.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsStatus

internal class BannerPaidIdentityGate {
    private var lastReported: AdsStatus.Paid? = null

    internal fun clear() {
        lastReported = null
    }

    internal fun shouldReport(paid: AdsStatus.Paid): Boolean {
        if (lastReported === paid) return false
        lastReported = paid
        return true
    }
}
