package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsStatus
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the statuses the coordinator treats as the end of a preload.
internal class IaaPreloadStatusCollector(
  private val collector: FlowCollector<AdsStatus>,
  private val impl: IaaInterstitialAdCoordinatorImpl,
) : FlowCollector<AdsStatus> {
  override suspend fun emit(value: AdsStatus) {
    // Which statuses count as terminal is decided by the coordinator, so this filter changes
    // whenever its rule does.
    if (with(impl) { value.isPreloadTerminalStatus() }) collector.emit(value)
  }
}
