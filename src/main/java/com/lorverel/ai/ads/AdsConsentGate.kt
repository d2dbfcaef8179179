/*
 * Holds whether ads may be requested, starting false, set through update and readable as a flow or
 * a current snapshot.
 */
package com.lorverel.ai.ads

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object AdsConsentGate {
    private val _canRequestAds = MutableStateFlow(false)
    val canRequestAdsFlow: StateFlow<Boolean> = _canRequestAds.asStateFlow()

    val canRequestAds: Boolean get() = _canRequestAds.value

    fun update(canRequestAds: Boolean) {
        _canRequestAds.value = canRequestAds
    }
}
