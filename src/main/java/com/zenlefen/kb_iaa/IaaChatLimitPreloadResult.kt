/*
 * Preload outcome: Ready, Unavailable, or Failed carrying a message, handled exhaustively by a
 * when.
 */
package com.zenlefen.kb_iaa

sealed interface IaaChatLimitPreloadResult {
    data object Ready : IaaChatLimitPreloadResult
    data object Unavailable : IaaChatLimitPreloadResult
    data class Failed(val message: String) : IaaChatLimitPreloadResult
}
