package com.zenlefen.kb_common.util

import android.app.DialogFragment
import android.content.res.Resources
import android.os.Bundle

object Extension {
    // dp 转 px
    fun Number.dp2px() = (this.toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    // px 转 dp
    fun Number.px2dp() = this.toFloat() / Resources.getSystem().displayMetrics.density + 0.5f
}

/**
 * For a dialog that takes its data and listener in its constructor: when the framework re-creates it
 * through its empty constructor, both are gone, so it closes without showing.
 */
@Suppress("DEPRECATION")
fun DialogFragment.closeIfRecreated(savedInstanceState: Bundle?) {
    if (savedInstanceState != null) {
        showsDialog = false
        dismiss()
    }
}
