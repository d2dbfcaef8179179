/*
 * Guards ARouter navigation for routes whose extra is 9. When the user is logged in the route
 * proceeds; otherwise the login screen opens with an origin tag and the original navigation is
 * interrupted. Routes with any other extra pass through unchanged.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.zenlefen.kb_common.R

@Interceptor(name = "LoginInterceptor", priority = 9)
class LoginInterceptor : IInterceptor {
    override fun init(context: Context) {}

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        if (postcard.getExtra() == 9) {
            if (checkLoginStatus()) {
                callback.onContinue(postcard)
            } else {
                val arFrom: String = adjust(postcard.getPath())
                ARouter.getInstance().build("/kb_user/ui/LoginActivity").withString("ar_from", arFrom)
                    .withTransition(
                        R.anim.pop_slide_show,
                        R.anim.pop_slide_dismiss
                    )
                    .navigation()
                // Interrupting with null stops the original route, so only the login screen opens.
                callback.onInterrupt(null)
            }
        } else {
            callback.onContinue(postcard)
        }
    }

    private fun checkLoginStatus(): Boolean {
        return CheckUtil.isLogin()
    }

    private fun adjust(path: String): String {
        // Only the Pro screen maps to "pro"; every other guarded path reports "gem".
        return if (path == "/kb_home/ui/ProActivity") "pro" else "gem"
    }
}
