/*
 * Converts the module's value actions into Adjust SDK calls. An ad-revenue action becomes an
 * AdjustAdRevenue, and a plain event becomes an AdjustEvent. Each object is filled with its
 * callback parameters before being passed to Adjust.
 */
package com.zenlefen.kb_iaa

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent

internal class SdkFantasiaAdjustGateway : FantasiaAdjustGateway {
    override fun trackAdRevenue(action: FantasiaIaaValueAction.TrackAdRevenue) {
        val revenue = AdjustAdRevenue(action.source)
        revenue.setRevenue(action.revenue, action.currency)
        // Network and ad unit are set only when present, while placement is always set.
        action.network?.let { revenue.setAdRevenueNetwork(it) }
        action.adUnit?.let { revenue.setAdRevenueUnit(it) }
        revenue.setAdRevenuePlacement(action.placement)
        action.callbackParams.forEach { (key, value) ->
            revenue.addCallbackParameter(key, value)
        }
        Adjust.trackAdRevenue(revenue)
    }

    override fun trackEvent(token: String, callbackParams: Map<String, String>) {
        val event = AdjustEvent(token)
        callbackParams.forEach { (key, value) ->
            event.addCallbackParameter(key, value)
        }
        Adjust.trackEvent(event)
    }
}
