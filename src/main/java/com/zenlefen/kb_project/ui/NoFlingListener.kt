/*
 * Gesture listener whose onFling reports every fling as not handled by returning false.
 */
package com.zenlefen.kb_project.ui

import android.view.GestureDetector
import android.view.MotionEvent

private class NoFlingListener : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }
}
