/*
 * Answers every debug query with fixed values: geography reads Disabled, selection is ignored, and
 * consent refresh returns a fixed message.
 */
package com.zenlefen.kb_iaa

data object DisabledIaaUmpDebugController : IaaUmpDebugController {
    override fun getSelectedGeography(): IaaUmpDebugGeography = IaaUmpDebugGeography.Disabled
    /**
     * All five gate flags are false, so no stage reports ready.
     */
    override fun getAdGateStatus(): IaaAdGateDebugStatus = IaaAdGateDebugStatus(
        iaaEnabled = false,
        facadeStarted = false,
        serverCanShowAds = false,
        umpCanRequestAds = false,
        mobileAdsInitialized = false,
    )

    override suspend fun refreshConsentInfo(): String {
        return "Unavailable outside a debug build."
    }

    override fun selectGeography(geography: IaaUmpDebugGeography) = Unit
}
