/*
 * Holds the override switch as a StateFlow that starts at false, and collectors see each change.
 */
package com.zenlefen.kb_common.util

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A switch for trying the chat-settings experiment by hand; each change makes the chat screen read
 * the A/B config again.
 */
object ChatSettingsTestMode {
    val override = MutableStateFlow(false)
}
