/*
 * Publishes whether the app is in the foreground as read-only flows, plus a counter that grows
 * once per entry into the foreground.
 */
package com.zenlefen.kb_common.util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object AppForegroundState {
    private val _isForeground = MutableStateFlow(false)
    private val isForegroundFlow = _isForeground.asStateFlow()

    private val _foregroundRevision = MutableStateFlow(0L)
    val foregroundRevision = _foregroundRevision.asStateFlow()

    val isForeground: StateFlow<Boolean>
        get() = isForegroundFlow

    internal fun update(isForeground: Boolean) {
        // The revision rises only on a false-to-true change, so repeated true updates leave it
        // unchanged.
        if (isForeground && !_isForeground.value) {
            _foregroundRevision.value = _foregroundRevision.value + 1
        }
        _isForeground.value = isForeground
    }
}
