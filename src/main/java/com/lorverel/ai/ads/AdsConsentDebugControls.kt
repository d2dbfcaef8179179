/*
 * Keeps the debug consent geography and the consent-persistence flag as observable state, and
 * writes each change through persister callbacks that restore installs. Until restore runs, the
 * setters update the flows but save nothing, because both persisters are still null.
 */
package com.lorverel.ai.ads

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object AdsConsentDebugControls {
    private var persistConsentMode: ((Boolean) -> Unit)? = null
    private var persistGeography: ((AdsConsentDebugGeography) -> Unit)? = null

    /**
     * Starts at Disabled and false until restore supplies saved values.
     */
    private val _debugGeography = MutableStateFlow(AdsConsentDebugGeography.Disabled)
    val debugGeography: StateFlow<AdsConsentDebugGeography> = _debugGeography.asStateFlow()

    private val _persistConsent = MutableStateFlow(false)
    val persistConsent: StateFlow<Boolean> = _persistConsent.asStateFlow()

    /**
     * Loads saved values without invoking the persisters, so restoring never re-saves; it must run
     * before the setters for their changes to be persisted.
     */
    fun restore(
        savedGeography: AdsConsentDebugGeography,
        savedPersistConsent: Boolean,
        geographyPersister: (AdsConsentDebugGeography) -> Unit,
        persistConsentPersister: (Boolean) -> Unit
    ) {
        _debugGeography.value = savedGeography
        _persistConsent.value = savedPersistConsent
        persistGeography = geographyPersister
        persistConsentMode = persistConsentPersister
    }

    fun setDebugGeography(geography: AdsConsentDebugGeography) {
        _debugGeography.value = geography
        persistGeography?.invoke(geography)
    }

    fun setPersistConsent(persist: Boolean) {
        _persistConsent.value = persist
        persistConsentMode?.invoke(persist)
    }
}
