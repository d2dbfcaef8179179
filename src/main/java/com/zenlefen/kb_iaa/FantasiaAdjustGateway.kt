/*
 * Outbound Adjust calls: an event token with callback parameters, or ad revenue.
 */
package com.zenlefen.kb_iaa

interface FantasiaAdjustGateway {
    fun trackEvent(token: String, callbackParams: Map<String, String>)
    fun trackAdRevenue(action: FantasiaIaaValueAction.TrackAdRevenue)
}
