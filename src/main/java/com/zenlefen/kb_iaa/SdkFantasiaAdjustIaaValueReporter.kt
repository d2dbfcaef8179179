/*
 * Routes each value action to the gateway. Ad revenue passes straight through, and events first
 * look up an Adjust token for their signal from the injected provider.
 */
package com.zenlefen.kb_iaa

internal class SdkFantasiaAdjustIaaValueReporter(
    private val gateway: FantasiaAdjustGateway,
    private val tokenProvider: (FantasiaIaaValueSignal) -> String,
) : FantasiaAdjustIaaValueReporter {

    override fun report(action: FantasiaIaaValueAction) {
        when (action) {
            is FantasiaIaaValueAction.TrackAdRevenue -> gateway.trackAdRevenue(action)
            is FantasiaIaaValueAction.TrackEvent -> {
                val token = tokenProvider(action.signal)
                // A blank token throws IllegalArgumentException, so that event never reaches the
                // gateway.
                require(!token.isBlank()) { "Missing Adjust token for ${action.signal}" }
                gateway.trackEvent(token, action.params)
            }
        }
    }
}
