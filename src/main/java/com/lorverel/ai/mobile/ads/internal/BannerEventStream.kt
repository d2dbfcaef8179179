/*
 * Broadcasts banner events to whoever is collecting at that moment, without suspending the sender.
 * Nothing is replayed to later collectors, and a full buffer drops its oldest event.
 */
package com.lorverel.ai.mobile.ads.internal

import com.lorverel.ai.ads.data.AdsBannerEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class BannerEventStream {
    private val shared = MutableSharedFlow<AdsBannerEvent>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    internal val events: Flow<AdsBannerEvent> = shared

    internal fun emit(event: AdsBannerEvent) {
        // The result of tryEmit is ignored. It cannot fail under DROP_OLDEST, and with no
        // collectors the event is simply discarded.
        shared.tryEmit(event)
    }
}
