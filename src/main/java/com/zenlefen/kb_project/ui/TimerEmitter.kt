/*
 * Emits elapsed seconds in steps of ten, and stops only when its collector is cancelled.
 */
package com.zenlefen.kb_project.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** 每 10 秒发射一次，依次为 0→10→20… */
suspend fun FlowCollector<Int>.timerEmitter() {
    var i = 0
    while (true) {
        // Emitting before the delay makes 0 arrive at once, then 10 after ten seconds.
        emit(i * 10)
        i++
        delay(10_000)
    }
}
