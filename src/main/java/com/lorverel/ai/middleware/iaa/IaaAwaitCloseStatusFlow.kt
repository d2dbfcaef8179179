/*
 * Wraps a status flow so collectors see only close statuses, with each collect call getting its
 * own filtering IaaAwaitCloseStatusCollector.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IaaAwaitCloseStatusFlow(
  private val flow: Flow<AdsStatus>,
) : Flow<AdsStatus> {
  override suspend fun collect(collector: FlowCollector<AdsStatus>) {
    flow.collect(IaaAwaitCloseStatusCollector(collector))
  }
}
