/*
 * An anchor task whose only job is to initialise ARouter with the application instance when the
 * task graph runs it.
 */
package com.zenlefen.kotlinbox.asyncthird

import com.zenlefen.kotlinbox.MyApplication
import com.xj.anchortask.library.AnchorTask
import com.alibaba.android.arouter.launcher.ARouter

class ARouterTask: AnchorTask(ATConstants.TASK2){
    override fun run() {
        // Passes the application instance, which may be null here since no !! is applied.
        ARouter.init(MyApplication.instance)

    }
}
