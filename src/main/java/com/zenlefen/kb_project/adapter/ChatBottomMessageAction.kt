/*
 * Hides the continue row and its divider, then keeps ll_action shown only while iv_refresh or
 * iv_right_back is visible.
 */
package com.zenlefen.kb_project.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_project.R

internal fun hideMessageContinueForChatBottom(helper: BaseViewHolder) {
    helper.setGone(R.id.ll_continue, true)
    helper.setGone(R.id.view_line2, true)
    val actionVisible = helper.getView<View>(R.id.iv_refresh).visibility == View.VISIBLE ||
        helper.getView<View>(R.id.iv_right_back).visibility == View.VISIBLE
    helper.setGone(R.id.ll_action, !actionVisible)
}
