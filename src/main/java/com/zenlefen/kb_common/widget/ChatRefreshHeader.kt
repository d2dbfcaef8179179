/*
 * Builds the header's only child, an indeterminate spinner, in the constructor; no refresh-state
 * callback is overridden, so the header looks the same in every state.
 */
package com.zenlefen.kb_common.widget

import android.content.Context
import android.view.Gravity
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * The chat list's top header while older messages load: a small spinner.
 */
class ChatRefreshHeader(context: Context) : SimpleComponent(context, null, 0), RefreshHeader {
    init {
        gravity = Gravity.CENTER
        // Sizes are in dp scaled by density: at density 3 the spinner is 72 px square, with 24 px
        // above and below.
        val size = (24 * resources.displayMetrics.density).toInt()
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
        addView(ProgressBar(context), RelativeLayout.LayoutParams(size, size).apply { addRule(CENTER_IN_PARENT) })
    }
}
