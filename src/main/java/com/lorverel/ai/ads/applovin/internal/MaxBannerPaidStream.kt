/*
 * Keeps the last sixteen banner paid events, each stamped with an increasing sequence number, in a
 * state flow and serves them as two cold flows. Each collector remembers the highest sequence it
 * has delivered, so repeated snapshots never re-emit an event; sequencedEvents delivers every
 * retained event, while events first replays only the newest.
 */
package com.lorverel.ai.ads.applovin.internal

import com.lorverel.ai.ads.data.AdsBannerPaidEvent
import com.lorverel.ai.ads.data.AdsStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

internal class MaxBannerPaidStream {
    private companion object {
        /** Number of most recent events kept in the state. */
        const val MAX_RETAINED_EVENTS = 16
    }

    /**
     * Not reset by clear, so sequence numbers keep rising across clears and each collector's
     * lastSequence filter stays valid.
     */
    private var sequence = 0L
    private val state = MutableStateFlow<List<AdsBannerPaidEvent>>(emptyList())

    internal val sequencedEvents: Flow<AdsBannerPaidEvent> =
        flow {
            val delivered = state
            // Starting below every sequence means the first snapshot delivers all retained events
            // in order.
            var lastSequence = Long.MIN_VALUE
            delivered.collect { paidEvents ->
                paidEvents.forEach { event ->
                    if (event.sequence > lastSequence) {
                        emit(event)
                        lastSequence = event.sequence
                    }
                }
            }
        }

    /**
     * Replays the latest event once to each new collector, then emits only
     * events with a higher sequence.
     */
    internal val events: Flow<AdsStatus.Paid> =
        flow {
            val delivered = state
            var lastSequence = Long.MIN_VALUE
            var replayed = false
            delivered.collect { paidEvents ->
                if (!replayed) {
                    replayed = true
                    paidEvents.lastOrNull()?.let { event ->
                        emit(event.paid)
                        lastSequence = event.sequence
                    }
                    return@collect
                }
                paidEvents.forEach { event ->
                    if (event.sequence > lastSequence) {
                        emit(event.paid)
                        lastSequence = event.sequence
                    }
                }
            }
        }

    internal fun clear() {
        state.value = emptyList()
    }

    internal fun emit(
        materialGeneration: Long,
        paid: AdsStatus.Paid,
    ) {
        sequence += 1L
        val event = AdsBannerPaidEvent(sequence, materialGeneration, paid)
        // With sixteen events held, the seventeenth emit drops sequence 1 from the list.
        state.value = (state.value + event).takeLast(MAX_RETAINED_EVENTS)
    }
}
