/*
 * Decides on entry to the home screen whether ads may be requested. It loads the server config,
 * refreshes consent, and shows the form only when the config asks for it. Ads are initialized only
 * once consent allows requests.
 */
package com.zenlefen.kb_iaa

internal class FantasiaUmpConsentCoordinator(
    private val loadUmpConfig: suspend () -> FantasiaUmpConfig,
    private val refreshConsent: suspend () -> Boolean,
    private val showConsentFormIfRequired: suspend () -> Unit,
    private val canRequestAds: () -> Boolean,
    private val initializeAds: suspend () -> Unit,
) {
    suspend fun resolveForHome(): FantasiaHomeConsentResult {
        val umpConfig = loadUmpConfig()
        // When the server blocks ads, consent is neither refreshed nor shown, and ads stay off.
        if (!umpConfig.canShowAds) {
            return FantasiaHomeConsentResult(canRequestAds = false, formRequested = false)
        }

        refreshConsent()
        val needShowUmp = umpConfig.needShowUmp
        if (needShowUmp) {
            showConsentFormIfRequired()
        }

        val allowed = canRequestAds()
        if (allowed) {
            initializeAds()
        }
        return FantasiaHomeConsentResult(canRequestAds = allowed, formRequested = needShowUmp)
    }
}
