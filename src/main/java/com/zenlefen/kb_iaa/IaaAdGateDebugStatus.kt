/*
 * Snapshots the five conditions that gate banner ad requests and renders them as debug text. The
 * text is a one-line diagnosis naming the first failing gate, followed by one line per remaining
 * gate.
 */
package com.zenlefen.kb_iaa

data class IaaAdGateDebugStatus(
    val iaaEnabled: Boolean,
    val facadeStarted: Boolean,
    val serverCanShowAds: Boolean,
    val umpCanRequestAds: Boolean,
    val mobileAdsInitialized: Boolean,
) {
    fun toDebugText(): String {
        // Gates are checked in order, so only the earliest failure is named. For example, if the
        // server blocks ads and the SDK is not initialized, only the server is reported.
        // iaaEnabled gets no detail line below.
        val diagnosis = when {
            !iaaEnabled -> "BLOCKED — IAA is disabled by build configuration."
            !facadeStarted -> "BLOCKED — FanIaa has not initialized."
            !serverCanShowAds -> "BLOCKED — the server disabled ads."
            !umpCanRequestAds -> "BLOCKED — UMP consent unavailable. Check UserMessagingPlatform logs."
            !mobileAdsInitialized -> "BLOCKED — Mobile Ads SDK is not initialized."
            else -> "READY — Banner requests are allowed."
        }
        return buildString {
            appendLine(diagnosis)
            appendLine("IAA facade: ${if (facadeStarted) "started" else "not started"}")
            appendLine("Server gate: ${if (serverCanShowAds) "allowed" else "blocked"}")
            appendLine("UMP gate: ${if (umpCanRequestAds) "allowed" else "blocked"}")
            append("Mobile Ads SDK: ${if (mobileAdsInitialized) "initialized" else "not initialized"}")
        }
    }
}
