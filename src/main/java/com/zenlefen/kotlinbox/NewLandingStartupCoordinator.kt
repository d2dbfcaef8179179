/*
 * Holds back navigation actions on an enabled instance until gender is resolved and the submitted
 * auto-trigger phase has finished. onGenderResolved and submitAutoTriggerPhase may arrive in
 * either order, and the second one starts the phase once. Queued actions run in order when the
 * phase calls back. When disabled, every flag starts true, so navigation runs at once and the
 * starter gets a no-op callback.
 */
package com.zenlefen.kotlinbox

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class NewLandingStartupCoordinator(private val enabled: Boolean) {

    private var genderResolved = !enabled
    private var autoTriggerPhaseSubmitted = !enabled
    private var autoTriggerPhaseStarted = !enabled
    private var autoTriggerPhaseCompleted = !enabled
    private var autoTriggerStarter: ((() -> Unit) -> Unit)? = null
    private val pendingNavigation = mutableListOf<() -> Unit>()

    val isNavigationReady: Boolean
        get() = !enabled || (genderResolved && autoTriggerPhaseCompleted)

    fun onGenderResolved() {
        if (!enabled || genderResolved) return
        genderResolved = true
        startAutoTriggerIfReady()
    }

    fun submitAutoTriggerPhase(start: (() -> Unit) -> Unit) {
        if (!enabled) {
            start {}
            return
        }
        if (autoTriggerPhaseSubmitted) return
        autoTriggerPhaseSubmitted = true
        autoTriggerStarter = start
        startAutoTriggerIfReady()
    }

    fun runOrDeferNavigation(action: () -> Unit) {
        if (isNavigationReady) {
            action.invoke()
            return
        }
        pendingNavigation += action
    }

    private fun startAutoTriggerIfReady() {
        if (!genderResolved || !autoTriggerPhaseSubmitted || autoTriggerPhaseStarted) return
        val starter = autoTriggerStarter ?: return
        autoTriggerStarter = null
        autoTriggerPhaseStarted = true
        starter(::onAutoTriggerPhaseCompleted)
    }

    private fun onAutoTriggerPhaseCompleted() {
        if (autoTriggerPhaseCompleted) return
        autoTriggerPhaseCompleted = true
        if (!isNavigationReady) return
        // The queue is copied and cleared before running, so an action that calls
        // runOrDeferNavigation runs at once.
        val actions = pendingNavigation.toList()
        pendingNavigation.clear()
        actions.forEach { it.invoke() }
    }
}
