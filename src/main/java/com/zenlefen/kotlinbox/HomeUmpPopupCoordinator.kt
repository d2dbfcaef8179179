/*
 * Starts the consent flow only when the update check has finished, the host is resumed, a popup
 * handle is held and still active, and no consent run is in progress. When consent finishes, the
 * run flag is cleared and the held handle is completed so the popup queue moves on.
 */
package com.zenlefen.kotlinbox

import kotlin.reflect.KFunction0

internal class HomeUmpPopupCoordinator(
    private val startConsent: (() -> Unit) -> Unit
) {
    private var updateCheckFinished = false
    private var hostResumed = false
    private var consentRunning = false
    private var latestPopupHandle: HomePopupHandle? = null

    private val consentCompletion: KFunction0<Unit> = ::onConsentFinished

    fun onHostResumed() {
        hostResumed = true
        startConsentIfReady()
    }

    fun onHostPaused() {
        hostResumed = false
    }

    fun onPopupReady(handle: HomePopupHandle) {
        latestPopupHandle = handle
        startConsentIfReady()
    }

    fun onUpdateCheckFinished(updateQueued: Boolean) {
        updateCheckFinished = true
        // A queued update leaves consent waiting for a later resume or popup handle.
        if (!updateQueued) {
            startConsentIfReady()
        }
    }

    // Consent starts only after the update check, while the host is resumed and the popup slot is still held.
    private fun startConsentIfReady() {
        if (!updateCheckFinished || !hostResumed || consentRunning) return
        val handle = latestPopupHandle ?: return
        // A preempted handle is dropped, and consent waits for the next onPopupReady.
        if (!handle.isActive) {
            latestPopupHandle = null
            return
        }
        consentRunning = true
        startConsent(consentCompletion)
    }

    private fun onConsentFinished() {
        consentRunning = false
        val handle = latestPopupHandle
        latestPopupHandle = null
        handle?.complete()
    }
}
