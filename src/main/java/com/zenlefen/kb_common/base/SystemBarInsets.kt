/*
 * One insets listener per view sets the chosen edge from the captured start value on each pass,
 * then returns the insets unconsumed.
 */
package com.zenlefen.kb_common.base

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

/**
 * Adds the status bar height (top) or the navigation bar height (bottom) to the view's margin or
 * padding as it was when first applied, so repeated inset passes do not add up.
 */
internal fun View.addSystemBarInset(top: Boolean, asMargin: Boolean) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    // A margin request on a view without MarginLayoutParams is dropped.
    if (asMargin && params == null) return
    val start = when {
        asMargin && top -> params!!.topMargin
        asMargin -> params!!.bottomMargin
        top -> paddingTop
        else -> paddingBottom
    }
    // This replaces any earlier insets listener on the view, including one set by
    // applyKeyboardAwareBottomMargin.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The bottom inset goes through WindowInsetsPolicy.navigationBottomInset with the SDK
        // level. For the top edge, a start padding of 8 and a 24-pixel status bar give a padding
        // of 32 on every pass.
        val inset = if (top) bars.top else WindowInsetsPolicy.navigationBottomInset(Build.VERSION.SDK_INT, bars.bottom)
        when {
            asMargin -> view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                if (top) topMargin = start + inset else bottomMargin = start + inset
            }
            top -> view.updatePadding(top = start + inset)
            else -> view.updatePadding(bottom = start + inset)
        }
        insets
    }
    // Requests a pass so the inset applies without waiting for the next change.
    ViewCompat.requestApplyInsets(this)
}
