/*
 * Moves one trace from not started to running to stopped, each step at most once, swallowing any
 * exception from creating or driving the handle.
 */
package com.zenlefen.kb_common.performance

internal class SingleFirebaseTrace(
    private val name: String,
    private val traceFactory: FirebaseTraceHandleFactory
) {
    private enum class State { NOT_STARTED, RUNNING, STOPPED }

    private var state = State.NOT_STARTED
    private var handle: FirebaseTraceHandle? = null

    fun start(): Boolean {
        if (state != State.NOT_STARTED) return false
        state = State.RUNNING
        // State becomes running even if creation fails, so stop later returns true without
        // reporting anything.
        handle = runCatching { traceFactory.create(name) }.getOrNull()
        handle?.let { startedTrace -> runCatching { startedTrace.start() } }
        return true
    }

    fun stop(result: String, attributes: Map<String, String>): Boolean {
        if (state != State.RUNNING) return false
        state = State.STOPPED
        val currentHandle = handle ?: return true
        attributes.forEach { (key, value) ->
            runCatching { currentHandle.putAttribute(key, value) }
        }
        // Written after the caller attributes, so it replaces any result key among them.
        runCatching { currentHandle.putAttribute(FirebasePageLoadTraceAttributes.RESULT, result) }
        runCatching { currentHandle.stop() }
        return true
    }
}
