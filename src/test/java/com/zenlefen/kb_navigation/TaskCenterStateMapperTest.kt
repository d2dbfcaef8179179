/*
 * Checks TaskCenterStateMapper.map, which turns a list of TaskListBean into a check-in card and
 * rows of daily tasks. The task helper builds beans with only the fields the mapper reads set. The
 * tests then read the mapped days, amounts and each row's action and enabled flag. An optional
 * second argument to map says whether notifications are allowed.
 */
package com.zenlefen.kb_navigation

import com.zenlefen.kb_common.bean.Condition
import com.zenlefen.kb_common.bean.Display
import com.zenlefen.kb_common.bean.Reward
import com.zenlefen.kb_common.bean.TaskBean
import com.zenlefen.kb_common.bean.TaskListBean
import com.zenlefen.kb_navigation.ui.task.DailyTaskAction
import com.zenlefen.kb_navigation.ui.task.TaskCenterStateMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** How the task list the server sends becomes the task centre's check-in card and task rows. */
class TaskCenterStateMapperTest {
    /**
     * Builds one TaskBean for each entry in gems, each with a single Reward of that amount.
     * condition goes into each TaskBean's Condition, done and max give the counts, index is passed
     * for the check-in day, and toClaim is the amount waiting to be claimed.
     */
    private fun task(code: Int, gems: List<Int>, done: Int = 0, max: Int = 1, condition: Int = 1, toClaim: Int? = null, index: Int? = null) =
        TaskListBean(code, done, gems.map { TaskBean(Condition(1, condition), listOf(Reward(it, "", 0, 1))) },
            Display("", "", "", "", code, ""), index, max, null, toClaim, null, "t$code", 2)

    @Test
    fun checkInMarksThePastDaysAndToday() {
        val row = listOf(10, 10, 20, 10)
        // index = 2 with nothing done means that, counting from zero, days 0 and 1 are claimed and
        // day 2 is today.
        val open = TaskCenterStateMapper.map(listOf(task(10, row, index = 2))).checkIn!!
        assertEquals(listOf(true, true, false, false), open.days.map { it.isClaimed })
        assertTrue(open.days[2].isToday && open.canCheckIn)
        // Before the check-in, the button shows today's reward, row[2] = 20. After it, the button
        // shows row[3] = 10.
        assertEquals(20, open.buttonRewardAmount)
        val marked = TaskCenterStateMapper.map(listOf(task(10, row, done = 1, index = 2))).checkIn!!
        assertTrue(marked.days[2].isClaimed && !marked.canCheckIn)
        // Once checked in, the button tells tomorrow's reward.
        assertEquals(10, marked.buttonRewardAmount)
    }

    @Test
    fun taskRowsTakeTheirActionFromPermissionAdsAndCounts() {
        fun action(t: TaskListBean, notifications: Boolean) =
            TaskCenterStateMapper.map(listOf(t), notifications).dailyTasks.single().action
        // With 15 gems to claim but notifications off, the row leads to notification settings.
        // Once notifications are on, the same row offers Claim.
        assertEquals(DailyTaskAction.NotificationSettings, action(task(12, listOf(15), toClaim = 15), false))
        assertEquals(DailyTaskAction.Claim, action(task(12, listOf(15), toClaim = 15), true))
        assertEquals(DailyTaskAction.Ongoing, action(task(12, listOf(15), toClaim = 0), true))
        // Condition 8 with none of 5 done gives WatchAd. With 5 of 5 done the row becomes Done.
        assertEquals(DailyTaskAction.WatchAd, action(task(3, listOf(5), max = 5, condition = 8), true))
        assertEquals(DailyTaskAction.Done, action(task(3, listOf(5), done = 5, max = 5, condition = 8), true))
        assertEquals(DailyTaskAction.Go, action(task(7, listOf(20), max = 3), true))
        // Here map is called without the notifications argument. A plain task with all 3 of 3 done
        // has its button disabled.
        assertFalse(TaskCenterStateMapper.map(listOf(task(7, listOf(20), done = 3, max = 3))).dailyTasks.single().isButtonEnabled)
    }
}
