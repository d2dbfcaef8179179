/*
 * Describes what value-event processing can produce: either a named analytics event with string
 * parameters, or an ad revenue report with source, amount, currency and callback parameters.
 */
package com.zenlefen.kb_iaa

sealed interface FantasiaIaaValueAction {
    data class TrackEvent(
        val signal: FantasiaIaaValueSignal,
        val params: Map<String, String>
    ) : FantasiaIaaValueAction

    data class TrackAdRevenue(
        val source: String,
        val revenue: Double,
        val currency: String,
        val network: String?,
        val adUnit: String?,
        val placement: String,
        val callbackParams: Map<String, String>
    ) : FantasiaIaaValueAction
}
