/*
 * Banner policy contract: only queryBanner suspends and returns a result, while the three notify
 * calls return Unit and can be made outside a coroutine.
 */
package com.zenlefen.kb_iaa

interface IaaChatLimitPolicyGateway {
    suspend fun queryBanner(context: IaaChatLimitContext): IaaChatLimitBannerResult

    fun notifyBannerShown(
        context: IaaChatLimitContext,
        banner: IaaChatLimitBanner
    )

    fun notifyBannerClosed(
        context: IaaChatLimitContext,
        banner: IaaChatLimitBanner
    )

    fun notifySheetClosed(context: IaaChatLimitContext)
}
