/*
 * Filters a status flow down to the coordinator's preload-terminal statuses, giving each collect
 * call a new IaaPreloadStatusCollector bound to the same coordinator.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IaaPreloadStatusFlow(
  private val flow: Flow<AdsStatus>,
  private val impl: IaaInterstitialAdCoordinatorImpl,
) : Flow<AdsStatus> {
  override suspend fun collect(collector: FlowCollector<AdsStatus>) {
    flow.collect(IaaPreloadStatusCollector(collector, impl))
  }
}
