/*
 * Caches the latest mission list and its claim summary, and publishes both through state flows. A
 * generation counter is bumped by acceptMissionList, clear and markCheckInCompleted, which
 * invalidates any fetch started before the bump. Concurrent refresh calls share one in-flight
 * fetch. All shared fields are read and written under a single lock. A completed check-in marker
 * overrides that task as fully done until a fetched list shows the claim.
 */
package com.zenlefen.kb_common.task

import com.zenlefen.kb_common.bean.TaskListBean
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DefaultTaskClaimSummaryGateway(
    private val source: TaskClaimSummarySource,
    private val requestScope: CoroutineScope
) : TaskClaimSummaryGateway {
    private val lock = Any()
    private val mutableMissionListFlow =
        MutableStateFlow<List<TaskListBean>?>(null)
    private val mutableSummaryFlow =
        MutableStateFlow<TaskClaimSummary?>(null)
    private var generation = 0L
    /**
     * Shared by concurrent refresh calls. It is cleared when the request completes or the
     * generation changes, and the old job is not cancelled.
     */
    private var inFlight: Deferred<Result<TaskClaimSummary>>? = null
    private var latestMissionList: List<TaskListBean>? = null
    private var completedCheckInMarker: CheckInCompletionMarker? = null

    override val missionListFlow = mutableMissionListFlow.asStateFlow()
    override val summaryFlow = mutableSummaryFlow.asStateFlow()

    override fun acceptMissionList(tasks: List<TaskListBean>) {
        synchronized(lock) {
            // Bumping the generation makes any running fetch return a stale failure instead of
            // overwriting this list.
            generation += 1
            inFlight = null
            val acceptedTasks = tasks.toList()
            latestMissionList = acceptedTasks
            mutableMissionListFlow.value = acceptedTasks
            mutableSummaryFlow.value = acceptedTasks.toSummaryWithCompletedCheckInMarker()
        }
    }

    override fun clear() {
        synchronized(lock) {
            generation += 1
            inFlight = null
            latestMissionList = null
            completedCheckInMarker = null
            mutableMissionListFlow.value = null
            mutableSummaryFlow.value = null
        }
    }

    override fun markCheckInCompleted(code: Int) {
        synchronized(lock) {
            // With no cached list or no matching check-in task, nothing is recorded and the
            // generation stays unchanged.
            val missionList = latestMissionList ?: return
            val checkIn = missionList.firstOrNull {
                it.code == code && it.isCheckInTask()
            } ?: return
            generation += 1
            inFlight = null
            completedCheckInMarker = CheckInCompletionMarker(
                code = checkIn.code,
                index = checkIn.index,
                claimedCompletions = checkIn.completions.coerceAtLeast(0)
            )
            mutableSummaryFlow.value = missionList.toSummaryWithCompletedCheckInMarker()
        }
    }

    override suspend fun refresh(): Result<TaskClaimSummary> {
        val request = synchronized(lock) {
            // Joins the running fetch if there is one; otherwise it starts a fetch tagged with the
            // current generation.
            inFlight ?: createRequestLocked(generation)
        }
        return request.await()
    }

    private fun createRequestLocked(
        requestGeneration: Long
    ): Deferred<Result<TaskClaimSummary>> {
        // Started lazily so that inFlight and the completion handler are in place before the body
        // can run.
        val request = requestScope.async(start = CoroutineStart.LAZY) {
            try {
                val tasks = source.fetch()
                synchronized(lock) {
                    // A generation change since creation means the list was replaced, cleared or
                    // marked, so the response is discarded without being published.
                    if (generation != requestGeneration) {
                        Result.failure(StaleTaskClaimSummaryResponseException())
                    } else {
                        val acceptedTasks = tasks.toList()
                        latestMissionList = acceptedTasks
                        mutableMissionListFlow.value = acceptedTasks
                        val summary = acceptedTasks.toSummaryWithCompletedCheckInMarker()
                        mutableSummaryFlow.value = summary
                        Result.success(summary)
                    }
                }
            } catch (error: CancellationException) {
                // Rethrown so that cancellation reaches awaiters instead of becoming a failure
                // Result.
                throw error
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }
        inFlight = request
        request.invokeOnCompletion {
            synchronized(lock) {
                // The identity check stops a finishing older request from dropping a newer one.
                if (inFlight === request) inFlight = null
            }
        }
        request.start()
        return request
    }

    /**
     * Must run under the lock because it may clear completedCheckInMarker.
     */
    private fun List<TaskListBean>.toSummaryWithCompletedCheckInMarker(): TaskClaimSummary {
        val marker = completedCheckInMarker ?: return toTaskClaimSummary()
        val checkIn = firstOrNull(marker::matches)
        // The marker is dropped when the check-in is missing or already at its maximum.
        if (checkIn == null || checkIn.completions >= checkIn.maxCompletions) {
            completedCheckInMarker = null
            return toTaskClaimSummary()
        }
        // With claimedCompletions 2, a fetch showing 3 completions reflects the claim, so the
        // marker is dropped. A fetch still showing 2 keeps the task overridden.
        if (checkIn.completions >= marker.claimedCompletions + 1) {
            completedCheckInMarker = null
            return toTaskClaimSummary()
        }
        // Treat the claimed check-in as fully completed until the fetched list reflects the claim.
        return map { task ->
            if (marker.matches(task)) {
                task.copy(completions = task.maxCompletions)
            } else {
                task
            }
        }.toTaskClaimSummary()
    }
}
