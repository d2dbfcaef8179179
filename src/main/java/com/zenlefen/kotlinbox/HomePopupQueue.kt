/*
 * Shows queued popups one at a time, highest priority first and oldest first among equal
 * priorities. Each shown request gets a fresh ActiveHandle, and currentRequest and currentHandle
 * mark the single occupied slot. Calling complete on the current handle frees the slot and shows
 * the next request. Enqueuing a strictly higher priority puts the shown request back in the queue,
 * clears the slot, runs its preempted action, then shows the new request.
 */
package com.zenlefen.kotlinbox

import java.util.PriorityQueue

internal class HomePopupQueue {
    private data class Request(
        val priority: Int,
        val sequence: Long,
        val show: (HomePopupHandle) -> Unit
    )

    private inner class ActiveHandle : HomePopupHandle {
        private var preemptedAction: (() -> Unit)? = null

        override val isActive: Boolean
            get() = currentHandle === this

        override fun onPreempted(action: () -> Unit) {
            // A handle that was already preempted or completed runs the action at once; otherwise
            // only the latest action is kept.
            if (!isActive) {
                action()
                return
            }
            preemptedAction = action
        }

        override fun complete() {
            // Stale handles are ignored, so a second complete never advances the queue.
            if (currentHandle !== this) return
            preemptedAction = null
            currentRequest = null
            currentHandle = null
            showNext()
        }

        fun preempt() {
            preemptedAction?.invoke()
            preemptedAction = null
        }
    }

    private val pending = PriorityQueue<Request>(
        compareByDescending<Request> { it.priority }.thenBy { it.sequence }
    )
    private var currentRequest: Request? = null
    private var currentHandle: ActiveHandle? = null
    private var nextSequence = 0L

    fun enqueue(priority: Int, show: (HomePopupHandle) -> Unit) {
        val request = Request(priority, nextSequence++, show)
        val currentRequest = currentRequest
        // A higher-priority request pushes the shown popup back into the queue.
        if (currentRequest != null && currentRequest.priority < request.priority) {
            pending.add(currentRequest)
            val currentHandle = currentHandle
            this.currentRequest = null
            this.currentHandle = null
            currentHandle?.preempt()
        }
        pending.add(request)
        showNext()
    }

    private fun showNext() {
        if (currentRequest != null) return
        val next = pending.poll() ?: return
        val handle = ActiveHandle()
        currentRequest = next
        currentHandle = handle
        next.show(handle)
    }
}
