/*
 * Reports an exit only when called again within interval ms of the last call that returned false;
 * each false call restarts that window.
 */
package com.zenlefen.kb_common.util

class DoubleClickExitHelper(private val interval: Long = 2000L) { // 默认间隔 2000ms

    private var lastClickTime: Long = 0L

    fun isExit(): Boolean {
        val currentTime = System.currentTimeMillis()
        return if (currentTime - lastClickTime <= interval) {
            true // 间隔内第二次点击
        } else {
            lastClickTime = currentTime
            false
        }
    }
}
