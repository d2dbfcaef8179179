/*
 * Buffers growth-tracking events in memory and sends them through a transport in batches. track
 * validates config and inputs, builds an event from common fields, a new UUID and the current
 * time, and appends it to a queue capped at MAX_PENDING_EVENTS, answering Skipped when anything
 * blocks it. flush takes one batch of same-type events from the front, sends it, and puts it back
 * at the front on cancellation or a retryable failure. queueMutex guards the deque, and flushMutex
 * lets only one flush run at a time, so batches go out in queue order.
 */
package com.zenlefen.kb_common.growth

import java.util.ArrayDeque
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DefaultGrowthTracker(
    private val config: GrowthTrackConfig,
    private val commonFieldsProvider: GrowthCommonFieldsProvider,
    private val transport: GrowthTrackTransport,
    private val nowMillis: () -> Long,
    private val newEventUuid: () -> String
) {
    private val queueMutex = Mutex()
    private val flushMutex = Mutex()
    private val pendingEvents = ArrayDeque<GrowthEvent>()

    /**
     * Early check so that no common fields are fetched when the queue is already full; track
     * checks again under the lock before adding.
     */
    private suspend fun hasQueueCapacity(): Boolean {
        return queueMutex.withLock {
            pendingEvents.size < MAX_PENDING_EVENTS
        }
    }

    private suspend fun requeueAtFront(events: List<GrowthEvent>) {
        queueMutex.withLock {
            // Adding in reverse keeps the batch's order: for [e1, e2], e2 goes in first and then
            // e1 in front of it. There is no cap check here, so if track refilled the queue during
            // a send, the queue can briefly hold more than MAX_PENDING_EVENTS.
            events.asReversed().forEach { event ->
                pendingEvents.addFirst(event)
            }
        }
    }

    // A batch only holds consecutive events of the same type as its first event.
    private suspend fun takeNextBatch(): List<GrowthEvent> {
        return queueMutex.withLock {
            val first = pendingEvents.pollFirst() ?: return emptyList()
            val batch = mutableListOf(first)
            // With batchSize 50 the limit is 20, and a queue of A, A, B yields [A, A] and leaves B
            // at the front.
            val batchLimit = config.batchSize.coerceAtMost(MAX_PENDING_EVENTS)
            while (batch.size < batchLimit && pendingEvents.peekFirst()?.eventType == first.eventType) {
                val nextEvent = pendingEvents.pollFirst() ?: break
                batch.add(nextEvent)
            }
            batch
        }
    }

    suspend fun track(
        userId: String,
        eventId: String,
        eventType: String = eventId,
        extraParams: Map<String, Any?>
    ): GrowthTrackAcceptance {
        val normalizedUserId = userId.trim()
        val normalizedEventId = eventId.trim()
        val normalizedEventType = eventType.trim()
        if (
            !config.enabled ||
            config.appId.isBlank() ||
            config.baseUrl.isBlank() ||
            config.batchSize <= 0 ||
            normalizedUserId.isBlank() ||
            normalizedEventId.isBlank() ||
            normalizedEventType.isBlank()
        ) {
            return GrowthTrackAcceptance.Skipped
        }

        if (!hasQueueCapacity()) {
            return GrowthTrackAcceptance.Skipped
        }

        val commonFields = try {
            commonFieldsProvider.get(normalizedUserId)
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            return GrowthTrackAcceptance.Skipped
        }

        val eventUuid = newEventUuid()
        val event = GrowthEvent(
            normalizedEventId,
            normalizedEventType,
            eventUuid,
            nowMillis(),
            commonFields,
            extraParams
        )

        var accepted = false
        // Capacity may have changed while the provider ran, so the cap is checked again under the
        // lock.
        queueMutex.withLock {
            if (pendingEvents.size < MAX_PENDING_EVENTS) {
                pendingEvents.addLast(event)
                accepted = true
            }
        }

        return if (accepted) {
            GrowthTrackAcceptance.Accepted(eventUuid)
        } else {
            GrowthTrackAcceptance.Skipped
        }
    }

    suspend fun flush(): GrowthTrackResult {
        return flushMutex.withLock {
            val batch = takeNextBatch()
            if (batch.isEmpty()) {
                // An empty queue counts as success and never calls the transport.
                return GrowthTrackResult.Success
            }

            val result = try {
                transport.sendBatch(config, batch)
            } catch (error: CancellationException) {
                // The batch was already removed from the queue, so it goes back before rethrowing
                // rather than being lost.
                requeueAtFront(batch)
                throw error
            } catch (_: Exception) {
                GrowthTrackResult.Failure()
            }

            // A client error other than a timeout (408) or rate limit (429) is permanent: that
            // batch is dropped, so it cannot block the queue; other failures put it back.
            if (result is GrowthTrackResult.Failure && (result.code !in 400..499 || result.code == 408 || result.code == 429)) {
                requeueAtFront(batch)
            }

            result
        }
    }

    private companion object {
        /**
         * Caps the queue and also bounds each batch, whatever batchSize says.
         */
        const val MAX_PENDING_EVENTS = 20
    }
}
