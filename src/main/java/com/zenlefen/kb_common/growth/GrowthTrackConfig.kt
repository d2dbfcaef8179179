/*
 * Holds growth tracking settings; batchSize defaults to 20 events per batch.
 */
package com.zenlefen.kb_common.growth

data class GrowthTrackConfig(
    val appId: String,
    val baseUrl: String,
    val enabled: Boolean,
    val batchSize: Int = 20,
)
