/*
 * Builds the startup AnchorTask for a name from ATConstants, creating a fresh task instance on
 * each lookup for the anchor-task library.
 */
package com.zenlefen.kotlinbox.asyncthird

import com.xj.anchortask.library.AnchorTask
import com.xj.anchortask.library.IAnchorTaskCreator

class ApplicationAnchorTaskCreator : IAnchorTaskCreator {

    /**
     * An unrecognised name, such as "task8", falls through to null.
     */
    override fun createTask(taskName: String): AnchorTask? {
        return when (taskName) {
            ATConstants.TASK1 -> KoinTask()
            ATConstants.TASK2 -> ARouterTask()
            ATConstants.TASK3 -> MmkvTask()
            ATConstants.TASK4 -> AppLogTask()
            ATConstants.TASK5 -> AppCommonTask()
            ATConstants.TASK6 -> NightModeTask()
            ATConstants.TASK7 -> HomePageVariantTask()
            else -> null
        }
    }

}
