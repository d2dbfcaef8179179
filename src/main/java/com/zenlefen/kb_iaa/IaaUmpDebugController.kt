/*
 * Debug hooks for reading and choosing a consent test geography, reading ad gate status, and
 * refreshing consent info as text.
 */
package com.zenlefen.kb_iaa

interface IaaUmpDebugController {
    fun getSelectedGeography(): IaaUmpDebugGeography
    fun getAdGateStatus(): IaaAdGateDebugStatus

    fun selectGeography(geography: IaaUmpDebugGeography)
    suspend fun refreshConsentInfo(): String
}
