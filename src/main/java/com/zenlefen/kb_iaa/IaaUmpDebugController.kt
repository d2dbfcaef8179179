package com.zenlefen.kb_iaa

/**
 * Debug hooks for consent testing: pick a geography, then refresh consent info, which returns a
 * text summary.
 */
interface IaaUmpDebugController {
    val selectedGeography: IaaUmpDebugGeography
    val adGateStatus: IaaAdGateDebugStatus

    fun selectGeography(geography: IaaUmpDebugGeography)
    suspend fun refreshConsentInfo(): String
}
