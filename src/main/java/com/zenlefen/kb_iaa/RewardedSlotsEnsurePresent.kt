/*
 * Callable wrapper that delegates to the gateway's ensurePresent.
 */
package com.zenlefen.kb_iaa

private class RewardedSlotsEnsurePresent(
    private val gateway: FantasiaChatLimitAdGateway,
) {
    suspend operator fun invoke(): Unit = gateway.ensurePresent()
}
