/*
 * An anchor task that initialises AppLogUtil with the application instance when the task graph
 * runs it.
 */
package com.zenlefen.kotlinbox.asyncthird

import com.zenlefen.kb_common.util.AppLogUtil
import com.zenlefen.kotlinbox.MyApplication
import com.xj.anchortask.library.AnchorTask

class AppLogTask: AnchorTask(ATConstants.TASK4){
    override fun run() {
       // Throws if MyApplication.instance is not yet set.
       AppLogUtil.init(MyApplication.instance!!)
    }
}
