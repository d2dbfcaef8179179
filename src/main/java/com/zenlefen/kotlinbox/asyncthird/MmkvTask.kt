/*
 * An anchor task that hands the application to MMKV.initialize so the MMKV store can be used by
 * tasks that run after it.
 */
package com.zenlefen.kotlinbox.asyncthird

import com.zenlefen.kb_common.base.BaseApplication
import com.tencent.mmkv.MMKV
import com.xj.anchortask.library.AnchorTask

class MmkvTask : AnchorTask(ATConstants.TASK3) {
    override fun run() {
        // Uses BaseApplication.instance rather than MyApplication.instance for MMKV setup.
        MMKV.initialize(BaseApplication.instance)
    }
}
