/*
 * Implements the chat-limit policy gateway by checking a freshly captured skip session against the
 * caller's owner key before acting. Banner queries and shown or closed notices reach the local
 * banner policy only when the owner matches and banner eligibility holds; otherwise the query
 * yields Hidden and notices are dropped. Closing the sheet fires a one-shot skip request on the
 * supplied scope, unless test mode is on or the session lacks an owner, token or timezone.
 */
package com.zenlefen.kb_iaa

import android.util.Log
import com.zenlefen.kb_common.network.BaseResp
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class FantasiaChatLimitPolicyGateway(
    private val scope: CoroutineScope,
    private val captureSession: () -> ChatLimitSkipSession?,
    private val isTestMode: () -> Boolean,
    private val skipRewarded: suspend (authToken: String, timezone: String) -> BaseResp<Unit>,
    private val bannerPolicy: LocalChatLimitBannerPolicy,
    private val isBannerEligible: () -> Boolean,
) : IaaChatLimitPolicyGateway {
    override suspend fun queryBanner(context: IaaChatLimitContext): IaaChatLimitBannerResult {
        val captured = this.captureBannerOwner(context)
        if (captured == null) {
            return IaaChatLimitBannerResult.Hidden
        }
        return bannerPolicy.queryBanner(captured)
    }

    override fun notifyBannerShown(
        context: IaaChatLimitContext,
        banner: IaaChatLimitBanner,
    ) {
        val captured = this.captureBannerOwner(context)
        if (captured == null) {
            return
        }
        notifyLocalBanner({ bannerPolicy.bannerShown(captured, banner) })
    }

    override fun notifyBannerClosed(
        context: IaaChatLimitContext,
        banner: IaaChatLimitBanner,
    ) {
        val captured = this.captureBannerOwner(context)
        if (captured == null) {
            return
        }
        notifyLocalBanner({ bannerPolicy.bannerClosed(captured, banner) })
    }

    override fun notifySheetClosed(context: IaaChatLimitContext) {
        if (isTestMode.invoke()) {
            return
        }
        val session = captureSession.invoke()
        // Any blank field or an owner mismatch drops the request; for example, a session owned by
        // "a" with a context owner of "b" returns here.
        if ((session == null) || ((session.ownerKey.isBlank() || (session.ownerKey != context.ownerKey)) || ((session.authToken.isBlank() || session.timezone.isBlank())))) {
            return
        }
        // Best effort: a rejected or failed request is only logged, never retried.
        scope.launch {
            try {
                val response = skipRewarded(session.authToken, session.timezone)
                if (response.code != 0) {
                    runCatching { Log.w(TAG, "skipChatRewarded rejected; not retrying") }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling the scope still stops the coroutine
                // instead of being logged as a failure.
                throw e
            } catch (e: Exception) {
                runCatching { Log.w(TAG, "skipChatRewarded failed; not retrying") }
            }
        }
    }

    /**
     * Returns the session's owner key only when it is non-blank, equals the context's key and the
     * banner is eligible; otherwise null.
     */
    private fun captureBannerOwner(context: IaaChatLimitContext): String? {
        val session = captureSession.invoke()
        if (session == null) {
            return null
        }
        if ((session.ownerKey.isNotBlank() && (session.ownerKey == context.ownerKey)) && isBannerEligible.invoke()) {
            return session.ownerKey
        }
        return null
    }

    private fun notifyLocalBanner(update: suspend () -> Unit) {
        // UNDISPATCHED runs the update on the caller's thread up to its first suspension, so the
        // local update starts before this method returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            try {
                update()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                runCatching { Log.w(TAG, "Local chat-limit banner update failed") }
            }
        }
    }

    private companion object {
        const val TAG: String = "FantasiaChatLimitPolicy"
    }
}
