package com.zenlefen.kb_common.util

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter

object ARouterManager {

    private var hasInit = false

    /**
     * Only the first call initialises ARouter; later calls do nothing. The flag is not
     * synchronized, so init should run once on the main thread, for example from
     * Application.onCreate.
     */
    fun init(application: Application) {
        if (!hasInit) {
            ARouter.init(application)
            hasInit = true
        }
    }

    /**
     * Fills the target's routed fields, which only works after init has been called.
     */
    fun inject(target:Any){
        ARouter.getInstance().inject(target)
    }

}
