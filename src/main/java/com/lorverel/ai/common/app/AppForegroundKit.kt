/*
 * Tracks whether the whole app process is in the foreground, using the process-wide lifecycle:
 * onStart marks it foreground and onStop marks it background. The same state is exposed as a plain
 * readable flag and as a StateFlow for collectors, and both start out as background.
 */
package com.lorverel.ai.common.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object AppForegroundKit : DefaultLifecycleObserver {

    var isAppInBackground = true
        private set

    // Flow indicating whether the app is in the foreground
    private val _isForegroundFlow = MutableStateFlow(false)
    val isForegroundFlow: StateFlow<Boolean> = _isForegroundFlow.asStateFlow()

    /**
     * Registration happens on first access to the object, and the lifecycle replays events up to
     * its current state, so even a late first access still receives onStart.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        isAppInBackground = false
        _isForegroundFlow.value = true
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        isAppInBackground = true
        _isForegroundFlow.value = false
    }
}
