/*
 * Holds one process-wide debug state for the mock ad flow and exposes it as a read-only StateFlow.
 * Each setter swaps in a modified copy of IaaMockDebugState through update, so collectors always
 * see a whole snapshot. Each reset raises resetToken by one, so observers can spot a reset by a
 * changed token.
 */
package com.lorverel.ai.middleware.iaa

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object IaaMockDebugControls {
    private val _state = MutableStateFlow(IaaMockDebugState())
    val state: StateFlow<IaaMockDebugState> = _state.asStateFlow()

    fun setSessionOutcome(outcome: IaaMockSessionOutcome) {
        _state.update { it.copy(sessionOutcome = outcome) }
    }

    fun setSceneMode(scene: IaaScene, mode: IaaMockSceneMode) {
        _state.update {
            it.copy(
                sceneModes = if (mode == IaaMockSceneMode.Normal) {
                    it.sceneModes - scene
                } else {
                    it.sceneModes + (scene to mode)
                },
            )
        }
    }

    fun setProviderOverride(scene: IaaScene, provider: IaaProvider?) {
        _state.update {
            it.copy(
                providerOverrides = if (provider == null) {
                    it.providerOverrides - scene
                } else {
                    it.providerOverrides + (scene to provider)
                },
            )
        }
    }

    fun resetCounters() {
        _state.update { it.copy(resetToken = it.resetToken + 1) }
    }

    fun resetAll() {
        // Every other field goes back to its default, but the token still moves up from its
        // current value, so a full reset also counts as a reset.
        _state.value = IaaMockDebugState(resetToken = _state.value.resetToken + 1)
    }
}
