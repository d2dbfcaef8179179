/*
 * Two ways of reacting to window insets. The first is a registry that lets several keyed callbacks
 * share the single insets listener of an activity's decor view. The second is a per-view listener
 * that lifts a view's bottom margin. setupKeyboardAwareInputScroll builds on the registry. The
 * registry keeps each activity until its last key is removed.
 */
package com.zenlefen.kb_common.base

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

/**
 * No locking is done; LinkedHashMap runs callbacks in the order their keys were first added.
 */
private val rootInsetsCallbacks = HashMap<Activity, LinkedHashMap<String, (WindowInsetsCompat) -> Unit>>()

/**
 * Runs the callback, under its key, on every insets pass of the activity's root view (the keyboard
 * showing or hiding among them); the same key replaces an earlier callback.
 */
fun Activity.addRootWindowInsetsCallback(key: String, callback: (WindowInsetsCompat) -> Unit) {
    val callbacks = rootInsetsCallbacks.getOrPut(this) { LinkedHashMap() }
    callbacks[key] = callback
    val root = window.decorView
    // Reinstalled on each add, replacing any other listener on the decor view.
    ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
        rootInsetsCallbacks[this]?.values?.toList()?.forEach { it(insets) }
        ViewCompat.onApplyWindowInsets(view, insets)
    }
    // Requests a pass at once so a new callback sees the current insets.
    ViewCompat.requestApplyInsets(root)
}

fun Activity.removeRootWindowInsetsCallback(key: String) {
    val callbacks = rootInsetsCallbacks[this] ?: return
    callbacks.remove(key)
    if (callbacks.isEmpty()) {
        rootInsetsCallbacks.remove(this)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, null)
    }
}

/**
 * Keeps the view above the keyboard while it shows, and above the navigation bar otherwise: the
 * larger of the two is added to the bottom margin the view started with.
 */
fun Activity.applyKeyboardAwareBottomMargin(view: View) {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    // Captured once. With a start of 16, a keyboard inset of 800 and a navigation bar of 48, the
    // margin becomes 816, and 64 once the keyboard hides.
    val start = params.bottomMargin
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bottom = maxOf(
            insets.getInsets(WindowInsetsCompat.Type.ime()).bottom,
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        )
        v.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = start + bottom }
        insets
    }
    ViewCompat.requestApplyInsets(view)
}

/**
 * While the keyboard shows, scrolls the scroll view just enough that the focused field inside it
 * sits above the bottom bar.
 */
fun Activity.setupKeyboardAwareInputScroll(scrollView: NestedScrollView, bottomBar: View) {
    addRootWindowInsetsCallback("keyboard_aware_input_scroll") { insets ->
        if (!insets.isVisible(WindowInsetsCompat.Type.ime())) return@addRootWindowInsetsCallback
        // Posting waits for the layout that follows the insets change before positions are
        // measured.
        scrollView.post {
            val focused = currentFocus as? EditText ?: return@post
            val field = Rect().also { focused.getGlobalVisibleRect(it) }
            val bar = Rect().also { bottomBar.getGlobalVisibleRect(it) }
            // A field ending at 1500 with the bar's top at 1400 scrolls by 100; a field already
            // above the bar is left alone.
            if (field.bottom > bar.top) scrollView.smoothScrollBy(0, field.bottom - bar.top)
        }
    }
}
