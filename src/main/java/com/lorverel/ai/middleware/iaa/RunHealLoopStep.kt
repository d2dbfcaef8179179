package com.lorverel.ai.middleware.iaa

/** Suspend identity over the heal loop's boolean signal. */
internal suspend fun runHealLoopStep(
    ready: Boolean,
): Boolean {
    // Returns its input unchanged; false keeps the same meaning for callers.
    return ready
}
