/*
 * Declares what the chat-limit offer flow needs from a backend; FantasiaRemoteIaaBackend serves
 * it, and FanIaa's ChatLimitRemoteBackend delegates to that.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.middleware.iaa.IaaAdFormat
import com.lorverel.ai.middleware.iaa.IaaBackend

/**
 * Backend of the chat-limit offer: which ad format the limit offers now, and a per-format
 * [IaaBackend] for its sessions. The completion hooks matter only to backends that keep their own
 * offer state; the remote one leaves the outcome to the server.
 */
internal interface ChatLimitAdBackend {
    suspend fun queryChatLimitOffer(extraParams: Map<String, String>, observeOnly: Boolean): IaaChatLimitAdOffer

    fun chatLimitBackend(format: IaaAdFormat): IaaBackend

    /**
     * Both hooks do nothing by default, so an implementation overrides only the ones it uses.
     */
    fun onRewardedCompleted(sessionId: String) = Unit

    suspend fun onInterstitialCompleted(sessionId: String) = Unit
}
