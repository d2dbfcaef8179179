/*
 * Adapts a Firebase Performance Trace to the handle interface by forwarding attribute, start and
 * stop calls unchanged.
 */
package com.zenlefen.kb_common.performance

import com.google.firebase.perf.metrics.Trace

internal class FirebaseTraceHandleImpl(
    private val trace: Trace
) : FirebaseTraceHandle {
    override fun putAttribute(name: String, value: String) {
        trace.putAttribute(name, value)
    }

    override fun start() {
        trace.start()
    }

    override fun stop() {
        trace.stop()
    }
}
