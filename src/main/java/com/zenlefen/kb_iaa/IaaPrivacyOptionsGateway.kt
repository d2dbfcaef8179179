package com.zenlefen.kb_iaa

/**
 * Owns privacy-options availability checks and form presentation.
 */
interface IaaPrivacyOptionsGateway {
    /**
     * Returns true when the privacy options entry point is available.
     */
    suspend fun refreshAvailability(): Boolean

    /**
     * Shows the privacy options form and reports the outcome.
     */
    suspend fun showPrivacyOptionsForm(): IaaPrivacyOptionsResult
}
