/*
 * Keeps the most recent paid events in a state flow, each tagged with a rising sequence number.
 * Two flows read that list and use the sequence to skip events a collector has already delivered.
 * emit appends an event and trims the list to the newest 16, while clear empties the list but
 * leaves the counter running.
 */
package com.lorverel.ai.mobile.ads.internal

import com.lorverel.ai.ads.data.AdsBannerPaidEvent
import com.lorverel.ai.ads.data.AdsStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

internal class BannerPaidStream {
    private companion object {
        const val MAX_RETAINED_EVENTS = 16
    }

    /**
     * This counter is never reset by clear, so sequences keep rising and each collector's
     * deliveredSequence comparison stays valid after a clear.
     */
    private var sequence = 0L
    private val state = MutableStateFlow<List<AdsBannerPaidEvent>>(emptyList())

    /**
     * Unlike events, this flow delivers every retained event on first collection, in list order.
     */
    internal val sequencedEvents: Flow<AdsBannerPaidEvent> = flow {
        var deliveredSequence = Long.MIN_VALUE
        state.collect { events ->
            events.forEach { event ->
                if (event.sequence > deliveredSequence) {
                    emit(event)
                    deliveredSequence = event.sequence
                }
            }
        }
    }

    // On first collection only the latest retained event is replayed; afterwards every newer event is delivered.
    internal val events: Flow<AdsStatus.Paid> = flow {
        var deliveredSequence = Long.MIN_VALUE
        var isInitialEmission = true
        state.collect { events ->
            if (isInitialEmission) {
                isInitialEmission = false
                // If the list is empty at first collection, nothing is sent and deliveredSequence
                // stays at MIN_VALUE, so the next list is delivered in full. For example, if 3,4,5
                // are retained at first collection, only 5 is sent; a later emit that makes the
                // list 3..6 then sends only 6.
                val currentEvent = events.lastOrNull() ?: return@collect
                emit(currentEvent.paid)
                deliveredSequence = currentEvent.sequence
                return@collect
            }

            events.forEach { event ->
                if (event.sequence > deliveredSequence) {
                    emit(event.paid)
                    deliveredSequence = event.sequence
                }
            }
        }
    }

    internal fun clear() {
        state.value = emptyList()
    }

    internal fun emit(materialGeneration: Long, paid: AdsStatus.Paid) {
        sequence += 1
        // With 16 events retained (sequences 1..16), appending 17 drops 1 and leaves 2..17.
        state.value = state.value
            .plus(AdsBannerPaidEvent(sequence, materialGeneration, paid))
            .takeLast(MAX_RETAINED_EVENTS)
    }
}
