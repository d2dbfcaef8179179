/*
 * Backs a consent debug screen. It reports ad gate status from an injected provider and reads or
 * sets the SDK debug geography through AdsConsentDebugControls. It also turns a freshly refreshed
 * privacy-options requirement into display text.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.ads.AdsConsentDebugControls
import com.lorverel.ai.ads.data.AdsPrivacyOptionsRequirement
import java.util.concurrent.CancellationException

class FantasiaUmpDebugController(
    private val refreshRequirement: suspend () -> AdsPrivacyOptionsRequirement,
    private val adGateStatusProvider: () -> IaaAdGateDebugStatus,
) : IaaUmpDebugController {
    override fun getAdGateStatus(): IaaAdGateDebugStatus {
        return adGateStatusProvider()
    }

    override fun getSelectedGeography(): IaaUmpDebugGeography {
        return AdsConsentDebugControls.debugGeography.value.toFantasiaGeography()
    }

    override suspend fun refreshConsentInfo(): String {
        return try {
            refreshRequirement().toDebugText()
        } catch (cause: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops; any other exception
            // becomes text for the screen instead of propagating.
            throw cause
        } catch (exception: Exception) {
            "Exception: ${exception.message ?: ""}"
        }
    }

    override fun selectGeography(geography: IaaUmpDebugGeography) {
        AdsConsentDebugControls.setDebugGeography(geography.toSdkGeography())
    }
}
