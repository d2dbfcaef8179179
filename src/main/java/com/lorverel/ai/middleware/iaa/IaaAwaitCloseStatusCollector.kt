package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsStatus
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the statuses that mean the interstitial has finished showing.
internal class IaaAwaitCloseStatusCollector(
  private val collector: FlowCollector<AdsStatus>,
) : FlowCollector<AdsStatus> {
  override suspend fun emit(value: AdsStatus) {
    // Success, Idle and any Error end a showing; every other status is dropped, so a downstream
    // first() waits past them.
    if (value == AdsStatus.Success || value == AdsStatus.Idle || value is AdsStatus.Error) {
      collector.emit(value)
    }
  }
}
