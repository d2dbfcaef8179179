/*
 * Callable wrapper that forwards each banner ad state to the activity's renderChatBanner.
 */
package com.zenlefen.kb_project.ui

import com.lorverel.ai.middleware.iaa.IaaBannerAdState

internal class ChatBannerRenderer(private val activity: ChatActivity) {
    suspend operator fun invoke(state: IaaBannerAdState) {
        activity.renderChatBanner(state)
    }
}
