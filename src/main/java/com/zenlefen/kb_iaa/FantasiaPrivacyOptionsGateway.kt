/*
 * Adapts two suspend callbacks from the ads library to the IAA privacy-options gateway. It maps
 * their results to the gateway's types, and turns any non-cancellation exception into false or a
 * Failed result.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.ads.data.AdsPrivacyOptionsRequirement
import com.lorverel.ai.ads.data.AdsPrivacyOptionsResult
import java.util.concurrent.CancellationException

class FantasiaPrivacyOptionsGateway(
    private val refreshRequirement: suspend () -> AdsPrivacyOptionsRequirement,
    private val showForm: suspend () -> AdsPrivacyOptionsResult,
) : IaaPrivacyOptionsGateway {
    override suspend fun refreshAvailability(): Boolean {
        return try {
            refreshRequirement() == AdsPrivacyOptionsRequirement.Required
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            false
        }
    }

    override suspend fun showPrivacyOptionsForm(): IaaPrivacyOptionsResult {
        return try {
            when (val result = showForm()) {
                AdsPrivacyOptionsResult.Shown -> IaaPrivacyOptionsResult.Shown
                AdsPrivacyOptionsResult.NotRequired -> IaaPrivacyOptionsResult.NotRequired
                is AdsPrivacyOptionsResult.Failed -> {
                    IaaPrivacyOptionsResult.Failed(message = result.message, code = result.code)
                }
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // A thrown exception has no wire code, so only its message is kept, or an empty string
            // when it has none.
            IaaPrivacyOptionsResult.Failed(message = error.message.orEmpty())
        }
    }
}
