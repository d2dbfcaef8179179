/*
 * Holds optional identifiers for a served ad; every field defaults to null, so any subset may be
 * supplied.
 */
package com.lorverel.ai.ads.data

data class AdsAdInfo(
    val adNetwork: String? = null,
    val adapter: String? = null,
    val sourceId: String? = null,
    val responseId: String? = null,
)
