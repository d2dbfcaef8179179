/*
 * Callable wrapper that delegates to the gateway's ensureUsable.
 */
package com.zenlefen.kb_iaa

private class RewardedSlotsEnsureUsable(
    private val gateway: FantasiaChatLimitAdGateway,
) {
    suspend operator fun invoke(): Unit = gateway.ensureUsable()
}
