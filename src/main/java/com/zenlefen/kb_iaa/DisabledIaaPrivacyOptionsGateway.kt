/*
 * Reports privacy options as unavailable and answers every form request with NotRequired, showing
 * nothing.
 */
package com.zenlefen.kb_iaa

data object DisabledIaaPrivacyOptionsGateway : IaaPrivacyOptionsGateway {
    override suspend fun refreshAvailability(): Boolean {
        return false
    }

    override suspend fun showPrivacyOptionsForm(): IaaPrivacyOptionsResult {
        return IaaPrivacyOptionsResult.NotRequired
    }
}
