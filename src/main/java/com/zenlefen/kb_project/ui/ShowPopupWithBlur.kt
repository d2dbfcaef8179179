/*
 * Must run in a coroutine. It waits 200 ms before showing the @ popup anchored to view, then waits
 * another 200 ms. After that it attaches blurView to blurTarget with radius 2 and auto update, and
 * shows it.
 */
package com.zenlefen.kb_project.ui

import android.view.View
import app.binding.ActivityGroupChatBinding

/**
 * 延迟显示 @ 弹窗，随后开启模糊背景
 */
internal suspend fun GroupChatActivity.showPopupWithBlur(view: View) {
    kotlinx.coroutines.delay(200)
    groupChatATPopWindow.showPopup(view)
    kotlinx.coroutines.delay(200)
    val bind = mBind as ActivityGroupChatBinding
    bind.blurView.setupWith(bind.blurTarget).setBlurRadius(2f).setBlurAutoUpdate(true).setBlurEnabled(true)
    bind.blurView.visibility = View.VISIBLE
}
