/*
 * Shares one CompletableDeferred among overlapping connection requests, with all state read and
 * changed under the instance lock.
 */
package com.zenlefen.kb_common.util

import kotlinx.coroutines.CompletableDeferred

/**
 * One connection attempt at a time: callers that come while an attempt is open share it, and a
 * finished attempt lets the next call start a new one. After close, every call gets the closing
 * result.
 */
internal class BillingConnectionGate<T> {
    private var current: CompletableDeferred<T>? = null
    private var closedResult: T? = null
    private var closed = false

    @Synchronized
    fun getOrStart(start: (CompletableDeferred<T>) -> Unit): CompletableDeferred<T> {
        // After close, each call gets a new deferred that is already completed with the closing
        // result.
        if (closed) return CompletableDeferred<T>().apply { @Suppress("UNCHECKED_CAST") complete(closedResult as T) }
        // An open attempt is returned as it is, so start runs only once for each attempt.
        current?.takeIf { !it.isCompleted }?.let { return it }
        val attempt = CompletableDeferred<T>()
        current = attempt
        // start runs under the lock and must complete the deferred, or every caller waits on it
        // forever.
        start(attempt)
        return attempt
    }

    @Synchronized
    fun close(result: T) {
        closed = true
        closedResult = result
        // Completes an open attempt with the closing result; an attempt that has already finished
        // keeps its own result.
        current?.complete(result)
    }
}
