/*
 * Reports onRemoveAdsShown to the chat banner coordinator, which is resolved on each run from
 * ChatActivity's eligibility flag, readiness flag and coordinator field.
 */
package com.zenlefen.kb_project.ui

import android.view.View
import com.lorverel.ai.middleware.iaa.IaaBannerAdCoordinator

internal class ChatBannerRemoveAdsShownPreDrawRunnable(
    private val view: View,
    private val activity: ChatActivity
) : Runnable {
    override fun run() {
        // Skips detached, hidden or zero-sized views, so nothing is reported before a real layout.
        if (!view.isAttachedToWindow || !view.isShown || view.width <= 0 || view.height <= 0) return
        val coordinator: IaaBannerAdCoordinator? = resolveChatBannerSubscriptionCoordinator(
            activity.isChatBannerEligible,
            activity.isChatBannerCoordinatorReady,
            activity.chatBannerCoordinator
        )
        coordinator?.onRemoveAdsShown()
    }
}
