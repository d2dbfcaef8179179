/*
 * Result of IaaChatLimitPolicyGateway.queryBanner: Hidden, Visible with its banner, or Failed with
 * a message.
 */
package com.zenlefen.kb_iaa

sealed interface IaaChatLimitBannerResult {
    data object Hidden : IaaChatLimitBannerResult
    data class Visible(val banner: IaaChatLimitBanner) : IaaChatLimitBannerResult
    data class Failed(val message: String) : IaaChatLimitBannerResult
}
