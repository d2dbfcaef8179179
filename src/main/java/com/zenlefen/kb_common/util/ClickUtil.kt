/*
 * Suppresses repeated clicks in three independent ways: a global timestamp shared by every
 * isFastClick caller, a per-view timestamp map used by the two listener wrappers, and a coroutine
 * throttle. isFastClick never touches the per-view map, so the two timestamp schemes don't block
 * each other.
 */
package com.zenlefen.kb_common.util

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.WeakHashMap

object ClickUtil {
    /**
     * Shared by all isFastClick callers regardless of view, so an accepted click anywhere blocks
     * every other caller for the interval.
     */
    private var lastClickTime: Long = 0
    private const val CLICK_INTERVAL: Long = 1000 // 防止快速点击的时间间隔（毫秒）


    /**
     * Synchronized so the read, compare and write of lastClickTime happen atomically across
     * threads.
     */
    @Synchronized
    fun isFastClick(interval: Long = CLICK_INTERVAL): Boolean {
        val currentTime: Long = System.currentTimeMillis()
        val timeDiff: Long = currentTime - lastClickTime
        // A blocked click doesn't move the timestamp, so the window runs from the last accepted
        // click. With 1000 ms, taps at 0, 600 and 1100 ms pass, block, pass.
        if (timeDiff < interval) {
            return true
        }
        lastClickTime = currentTime
        return false
    }

    /**
     * Weak keys mean an entry does not keep its view alive.
     */
    private val lastClickTimes = WeakHashMap<View, Long>()

    fun setNoDoubleClick(view: View, listener: View.OnClickListener) {
        view.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // A view with no entry reads 0, so its first click always passes.
            val lastClickTime = lastClickTimes[view] ?: 0L
            if (currentTime - lastClickTime >= CLICK_INTERVAL) {
                lastClickTimes[view] = currentTime
                listener.onClick(view)
            }
        }
    }

    //点击时先播放缩放动画，动画结束后再回调
    fun setNoDoubleClickWithAnim(view: View, duration: Long = 120L, listener: View.OnClickListener) {
        view.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = lastClickTimes[view] ?: 0L
            if (currentTime - lastClickTime >= CLICK_INTERVAL) {
                // The timestamp is recorded before the animation starts, so the listener fires
                // about twice the duration after the tap (240 ms by default).
                lastClickTimes[view] = currentTime
                view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(duration).withEndAction {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(duration).withEndAction {
                        listener.onClick(view)
                    }.start()
                }.start()
            }
        }
    }


    //首次调用立即执行，之后 skipMs 内的调用被忽略
    fun <T> throttleFirst(
        skipMs: Long = 1000L, coroutineScope: CoroutineScope, action: (T) -> Unit
    ): (T) -> Unit {
        // Each returned function captures its own job, so throttling applies per wrapper, not
        // globally.
        var job: Job? = null

        return { param: T ->
            if (job == null || job?.isCompleted == true) {
                job = coroutineScope.launch {
                    action(param)
                    delay(skipMs)
                }
            }
        }
    }

}
