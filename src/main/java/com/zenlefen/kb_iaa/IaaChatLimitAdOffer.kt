/*
 * Closed set of four offer states, so an exhaustive when must handle each one.
 */
package com.zenlefen.kb_iaa

sealed interface IaaChatLimitAdOffer {
    data object Rewarded : IaaChatLimitAdOffer
    data object Interstitial : IaaChatLimitAdOffer
    data object Unavailable : IaaChatLimitAdOffer
    data class Failed(val message: String) : IaaChatLimitAdOffer
}
