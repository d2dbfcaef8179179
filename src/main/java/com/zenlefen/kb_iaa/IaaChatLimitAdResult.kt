/*
 * Closed set of five result states; ServerPending carries a session id, and Failed's code defaults
 * to null, so a Failed can be built from a message alone.
 */
package com.zenlefen.kb_iaa

sealed interface IaaChatLimitAdResult {
    data class ServerPending(val sessionId: String) : IaaChatLimitAdResult
    data object RewardConfirmed : IaaChatLimitAdResult
    data object InterstitialClosed : IaaChatLimitAdResult
    data object Unavailable : IaaChatLimitAdResult
    data class Failed(
        val message: String,
        val code: Int? = null
    ) : IaaChatLimitAdResult
}
