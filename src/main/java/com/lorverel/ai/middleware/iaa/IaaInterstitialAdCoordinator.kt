/*
 * Contract for interstitial ads: preloading, trying to show one when the user leaves chat, and
 * closing.
 */
package com.lorverel.ai.middleware.iaa

interface IaaInterstitialAdCoordinator {
    suspend fun preload(
        extraParams: Map<String, String> = emptyMap(),
    ): IaaInterstitialPreloadResult

    /**
     * 聊天页退出时尝试展示插屏。
     */
    suspend fun onChatExit(
        fromPage: IaaExitTargetPage,
        extraParams: Map<String, String> = emptyMap(),
    ): IaaInterstitialResult

    fun close()
}
