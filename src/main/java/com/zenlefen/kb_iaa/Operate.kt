/*
 * Runs block between two checks: ownership only, or, when requireDisplayGate is set, usability
 * under mutex so gated operations never overlap.
 */
package com.zenlefen.kb_iaa

import kotlinx.coroutines.sync.withLock

private suspend fun FantasiaChatLimitAdGateway.operate(
    requireDisplayGate: Boolean,
    block: suspend () -> Any,
): Any {
    if (!requireDisplayGate) {
        ensureCurrentOwner()
        val result = block()
        ensureCurrentOwner()
        return result
    }

    return mutex.withLock {
        ensureUsable()
        val result = block()
        ensureUsable()
        result
    }
}
