/*
 * Moves the ad-free banner into place every time it runs, then reports the banner as shown only
 * when it is still the current banner and is actually visible with a real size.
 */
package com.zenlefen.kb_project.ui

import android.view.View
import com.zenlefen.kb_iaa.IaaChatLimitBanner
import com.zenlefen.kb_project.ui.chatlimit.ChatLimitAdController

/**
 * 更新无广告横幅位置，布局完成后上报展示
 */
internal class ChatAdFreeBannerPreDrawRunnable(
    private val view: View,
    private val activity: ChatActivity,
    private val banner: IaaChatLimitBanner
) : Runnable {
    override fun run() {
        activity.updateChatAdFreeBannerPosition()
        // A mismatched cycleId means this runnable belongs to an older banner, so nothing is
        // reported.
        if (activity.chatAdFreeBannerState.value?.cycleId != banner.cycleId) return
        if (!view.isShown || view.width <= 0 || view.height <= 0) return
        if (!activity.isChatSurfaceAvailable()) return
        activity.chatLimitAdController?.onBannerShown(banner.cycleId)
    }
}
