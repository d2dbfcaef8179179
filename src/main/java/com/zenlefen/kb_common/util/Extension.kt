package com.zenlefen.kb_common.util

import android.content.res.Resources

object Extension {
    // dp 转 px
    fun Number.dp2px() = (this.toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    // px 转 dp
    fun Number.px2dp() = this.toFloat() / Resources.getSystem().displayMetrics.density + 0.5f
}
