package com.lorverel.ai.ads.applovin.internal

/**
 * The lifecycle state is deliberately tiny: `false` means that the gateway is
 * alive; `true` means that a terminal release has been committed.
 */
internal class MaxBannerGatewayLifecycle {
    private val lock = Any()
    private var destroyed = false

    /** Commits the terminal state at most once, even when destroy races itself. */
    internal fun destroy(block: () -> Unit) {
        synchronized(lock) {
            if (destroyed) return
            destroyed = true
            // The block runs while holding the lock, so an ifActive call waiting on the lock sees
            // the destroyed state only after the release has finished.
            block()
        }
    }

    /** Runs [block] under the lifecycle lock, or returns `null` once destroyed. */
    internal fun <T> ifActive(block: () -> T): T? =
        synchronized(lock) {
            // A null result also appears when the block itself returns null, so callers cannot
            // tell that case apart from destroyed.
            if (destroyed) null else block()
        }
}
