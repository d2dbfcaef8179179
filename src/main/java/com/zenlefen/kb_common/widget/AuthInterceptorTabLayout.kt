/*
 * Keeps logged-out users on the first tab. A touch-down over any later tab opens the login route,
 * sets a global flag and is consumed by interception. All other touches go to TabLayout as usual.
 */
package com.zenlefen.kb_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.tabs.TabLayout
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.GlobalState
import kotlin.jvm.JvmOverloads

class AuthInterceptorTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    private fun getTabIndexAtPosition(x: Float): Int? {
        for (i in 0 until tabCount) {
            val tab = getTabAt(i)
            val view = tab?.view
            // Only x is compared and both edges are inclusive, so a shared edge picks the lower
            // index.
            if (view != null && x >= view.left && x <= view.right) {
                return i
            }
        }
        return null
    }

    private fun showLoginPrompt() {
        ARouterUtil.toLogin("reward")
        GlobalState.taskTab = true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!CheckUtil.isLogin() && ev.action == MotionEvent.ACTION_DOWN) {
            val tabIndex = getTabIndexAtPosition(ev.x)
            // Tab 0 stays usable without login, and a touch outside every tab gives null and
            // passes through.
            if (tabIndex != null && tabIndex > 0) {
                showLoginPrompt()
                // Intercepting on DOWN keeps the rest of this gesture away from the tab views, so
                // no tab is selected.
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // 正常处理点击事件
        return super.onTouchEvent(ev)
    }
}
