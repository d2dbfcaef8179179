/*
 * Checks HomePopupQueue with priorities 50, 100 and 10 queued in turn: 100 preempts the 50 being
 * shown, which gets its preempted callback and shows again after 100 completes, and 10 comes last.
 */
package com.zenlefen.kotlinbox

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HomePopupQueueTest {
    @Test
    fun higherPriorityPreemptsTheShownPopupWhichComesBackAfterIt() {
        val queue = HomePopupQueue()
        val shown = mutableListOf<Int>()
        val handles = mutableMapOf<Int, HomePopupHandle>()
        var preempted = false
        val show = { priority: Int ->
            queue.enqueue(priority) { handle ->
                shown += priority
                handles[priority] = handle
                if (priority == 50) handle.onPreempted { preempted = true }
            }
        }
        show(50)
        show(100)
        show(10)
        // Completing 50's first handle after it was preempted shows nothing new.
        val stale = handles.getValue(50)
        stale.complete()
        assertEquals(listOf(50, 100), shown)
        assertTrue(preempted)
        handles.getValue(100).complete()
        handles.getValue(50).complete()
        assertEquals(listOf(50, 100, 50, 10), shown)
    }
}
