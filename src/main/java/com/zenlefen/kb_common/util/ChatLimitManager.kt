/*
 * Owns a single CountDownTimer and the remaining time, which is updated every second. pause
 * cancels the timer but keeps the remaining time, resume starts a new timer from that time, and
 * cancel clears both. There is one foreground listener slot and a list of background listeners
 * with no duplicates.
 */
package com.zenlefen.kb_common.util

import android.os.CountDownTimer

/**
 * The chat-limit countdown shared by the screens: it pauses while the app is in the background and
 * goes on from where it stopped; when it runs out, the foreground listener (the open chat) or else
 * the background listeners are told.
 */
object ChatLimitManager {
    interface ForegroundListener {
        fun onTimerFinish()
    }

    interface BackgroundListener {
        fun onTimerFinish()
    }

    private var foregroundListener: ForegroundListener? = null
    private val backgroundListeners = mutableListOf<BackgroundListener>()
    private var timer: CountDownTimer? = null
    /**
     * Updated only on ticks, so after a pause a resume can restart with up to about one second
     * more than was really left.
     */
    private var remainingMillis = 0L

    fun registerForegroundListener(listener: ForegroundListener) {
        foregroundListener = listener
    }

    fun unregisterForegroundListener() {
        foregroundListener = null
    }

    fun addBackgroundListener(listener: BackgroundListener) {
        if (listener !in backgroundListeners) backgroundListeners.add(listener)
    }

    fun removeBackgroundListener(listener: BackgroundListener) {
        backgroundListeners.remove(listener)
    }

    /**
     * Replaces any running timer; the new countdown ticks every second, starting from millis.
     */
    fun start(millis: Long) {
        timer?.cancel()
        remainingMillis = millis
        timer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
            }

            override fun onFinish() {
                remainingMillis = 0L
                timer = null
                // Only one side is told. The foreground listener is notified if one is registered,
                // and otherwise every background listener is, over a copy of the list so a
                // listener may remove itself.
                foregroundListener?.onTimerFinish() ?: backgroundListeners.toList().forEach { it.onTimerFinish() }
            }
        }.start()
    }

    fun pause() {
        timer?.cancel()
        timer = null
    }

    fun resume() {
        // Does nothing while a timer is running or when no time is left.
        if (timer == null && remainingMillis > 0) start(remainingMillis)
    }

    fun cancel() {
        timer?.cancel()
        timer = null
        // Zeroing the remaining time keeps a later resume from starting the countdown again.
        remainingMillis = 0L
    }
}
