/*
 * An anchor task that initialises AppCommonUitl with the application instance when the task graph
 * runs it.
 */
package com.zenlefen.kotlinbox.asyncthird

import com.zenlefen.kb_common.util.AppCommonUitl
import com.zenlefen.kotlinbox.MyApplication
import com.xj.anchortask.library.AnchorTask

class AppCommonTask: AnchorTask(ATConstants.TASK5){
    override fun run() {
        // Throws if MyApplication.instance is not yet set.
        AppCommonUitl.init(MyApplication.instance!!)
    }
}
