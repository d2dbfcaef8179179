/*
 * When the loading animation ends, this hides it and shows the progress bar, reward image and
 * toolbar. It then shows the activity's current score in both the bar and the text.
 */
package com.zenlefen.kb_project.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.binding.ActivityChatBinding

class NumberBotAnimationEndListener internal constructor(
    private val binding: ActivityChatBinding,
    private val activity: ChatActivity
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        binding.loadingAnimation.visibility = View.GONE
        binding.chatProgressBar.visibility = View.VISIBLE
        binding.rewardImage.visibility = View.VISIBLE
        binding.toolbarLayout.visibility = View.VISIBLE

        val bean = activity.mDialogUeBean
        // The bar's progress is left as it was when the score is null.
        bean.shuzhiScore?.let { binding.chatProgressBar.progress = it.toInt() }
        // Unlike the bar, the text is always set, so a null score shows as "null".
        binding.gradientText.text = activity.mDialogUeBean.shuzhiScore.toString()
    }
}
