/*
 * Reports a screenshot event for what the user sees. It picks the deepest visible providing
 * fragment, or else the activity, builds the params and sends them through adjustTrackEvent. Two
 * test hooks replace the clock and reporter, and resetForTest clears both.
 */
package com.zenlefen.kb_common.screenshot

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.adjustTrackEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ScreenshotTracker {

    @JvmStatic
    var timeProviderForTest: (() -> String)? = null

    @JvmStatic
    var reporterForTest: ((Map<String, Any>) -> Unit)? = null

    /**
     * Uses the test clock when set, otherwise device time in yyyy/MM/dd HH:mm:ss.
     */
    private fun currentTime(): String =
        timeProviderForTest?.invoke()
            ?: SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(Date())

    fun onScreenshotCaptured(activity: FragmentActivity) {
        report(findVisibleProvider(activity))
    }

    internal fun report(provider: ScreenshotContextProvider?) {
        // A null provider or null context sends nothing.
        val context = provider?.provideScreenshotContext() ?: return
        val params = ScreenshotEventParams.buildParams(context, currentTime())
        // When set, the test reporter gets the params instead of the real event.
        reporterForTest?.let {
            it(params)
            return
        }

        val eventName = StringUtils.getString(R.string.screenshot_detected)
        adjustTrackEvent(eventName, params)
    }

    fun resetForTest() {
        timeProviderForTest = null
        reporterForTest = null
    }

    private fun findVisibleProvider(activity: FragmentActivity): ScreenshotContextProvider? {
        var deepestDepth = -1
        var provider: ScreenshotContextProvider? = null

        // 选取可见且嵌套最深的提供者
        fun visitFragment(fragment: Fragment, depth: Int) {
            // A fragment that is not added is skipped together with its children.
            if (!fragment.isAdded) return
            // Depth starts at 0 for activity-level fragments, and only a strictly deeper provider
            // replaces the current one, so among equally deep visible providers the first one
            // visited wins.
            if (fragment is ScreenshotContextProvider && fragment.isResumed && fragment.view?.isShown == true) {
                if (depth > deepestDepth) {
                    deepestDepth = depth
                    provider = fragment
                }
            }
            fragment.childFragmentManager.fragments.forEach { visitFragment(it, depth + 1) }
        }

        activity.supportFragmentManager.fragments.forEach { visitFragment(it, 0) }
        return provider ?: activity.takeIf { it is ScreenshotContextProvider }?.let { it as? ScreenshotContextProvider }
    }
}
