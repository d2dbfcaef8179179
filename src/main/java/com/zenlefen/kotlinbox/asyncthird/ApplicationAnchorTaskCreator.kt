package com.zenlefen.kotlinbox.asyncthird

import com.xj.anchortask.library.AnchorTask
import com.xj.anchortask.library.IAnchorTaskCreator

class ApplicationAnchorTaskCreator : IAnchorTaskCreator {

    /**
     * Maps a task name to a new task instance; an unknown name yields null.
     */
    override fun createTask(taskName: String): AnchorTask? {
        return when (taskName) {
            ATConstants.TASK1 -> Task1()
            ATConstants.TASK2 -> Task2()
            ATConstants.TASK3 -> Task3()
            ATConstants.TASK4 -> Task4()
            ATConstants.TASK5 -> Task5()
            ATConstants.TASK6 -> Task6()
            ATConstants.TASK7 -> Task7()
            else -> null
        }
    }

}
