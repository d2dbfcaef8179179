/*
 * Holds the task-name keys that ApplicationAnchorTaskCreator matches to build each startup
 * AnchorTask.
 */
package com.zenlefen.kotlinbox.asyncthird

class ATConstants {
    companion object {
        const val TASK1 = "task1"
        const val TASK2 = "task2"
        const val TASK3 = "task3"
        const val TASK4 = "task4"
        const val TASK5 = "task5"
        const val TASK6 = "task6"
        const val TASK7 = "task7"
    }
}
