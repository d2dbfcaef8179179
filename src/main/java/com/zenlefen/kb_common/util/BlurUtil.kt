/*
 * Sets or clears a RenderEffect blur on a single view or on an activity's content root.
 */
package com.zenlefen.kb_common.util

import android.app.Activity
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.View
import android.view.ViewGroup

/**
 * Blurs a view, or a whole screen's content, with a RenderEffect; before Android 12 nothing is
 * drawn differently.
 */
object BlurUtil {
    private const val DEFAULT_RADIUS_PX = 20f

    fun applyActivityBlur(activity: Activity, enabled: Boolean, radiusPx: Float = DEFAULT_RADIUS_PX) {
        // Returns without doing anything if the content view is not found.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        applyViewBlur(content, enabled, radiusPx)
    }

    fun applyViewBlur(view: View, enabled: Boolean, radiusPx: Float = DEFAULT_RADIUS_PX) {
        // RenderEffect exists from API 31, so older devices return here and nothing changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        view.setRenderEffect(
            if (enabled && radiusPx > 0f) {
                RenderEffect.createBlurEffect(radiusPx, radiusPx, Shader.TileMode.CLAMP)
            } else null
        )
    }
}
