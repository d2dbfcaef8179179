/*
 * Gives a cold flow that emits 0, 10, 20 and so on, one value every ten seconds without end, plus
 * a helper that logs a tick.
 */
package com.zenlefen.kb_project.ui

import android.util.Log
import kotlinx.coroutines.flow.flow

 fun startTimerFlow() = flow<Int> {
    var counter = 0
    while (true) {
        emit(counter * 10)
        counter++
        kotlinx.coroutines.delay(10000)
    }
}
 suspend fun logTimerTick(tickNumber: Int) {
    Log.d("startTimer", "$tickNumber")
}
