/*
 * Builds one GradientDrawable for the view and, on every app bar offset change, replaces its
 * colors with a blend of the two arrays.
 */
package com.zenlefen.kb_common.widget

import android.animation.ArgbEvaluator
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.google.android.material.appbar.AppBarLayout

/**
 * Paints [background] with a top-to-bottom gradient that follows the app bar: [colors] while it is
 * expanded, blending stop by stop into [colors2] as it collapses.
 */
object GradientBackgroundHelper {
    fun attach(appBar: AppBarLayout, background: View, colors: IntArray, colors2: IntArray, pxWidth: Float = 0f) {
        val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors).apply { cornerRadius = pxWidth }
        background.background = drawable
        val evaluator = ArgbEvaluator()
        appBar.addOnOffsetChangedListener { bar, offset ->
            val range = bar.totalScrollRange
            // offset runs from 0 when expanded to −totalScrollRange when collapsed, so a range of
            // 200 and an offset of −50 give 0.25; a zero range keeps the expanded colors.
            val fraction = if (range > 0) (-offset).toFloat() / range else 0f
            // The stop count follows colors; where colors2 is shorter, the missing stops keep
            // their expanded color.
            drawable.colors = IntArray(colors.size) { i ->
                evaluator.evaluate(fraction, colors[i], colors2.getOrElse(i) { colors[i] }) as Int
            }
        }
    }
}
