/*
 * Counts down the given milliseconds in one-second ticks, then zeroes the shared backProTime in
 * GlobalState and asks the given activity to finish.
 */
package com.zenlefen.kb_home.ui

import android.annotation.SuppressLint
import android.os.CountDownTimer
import com.zenlefen.kb_common.util.GlobalState

class ProBCountdownTimer(millisInFuture: Long,
    private val activity: ProBActivity
) : CountDownTimer(millisInFuture, 1000) {

    @SuppressLint("DefaultLocale", "SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        GlobalState.apply {
            // The shared value is zeroed before the activity finishes.
            backProTime = 0
        }
        activity.finishActivity()
    }
}
