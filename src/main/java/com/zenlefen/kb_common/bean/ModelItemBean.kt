/*
 * Nullable model entry fields; only keyFeatures, bestFor (null) and gemsPerMessage (0) have
 * defaults, so callers must pass the rest.
 */
package com.zenlefen.kb_common.bean

data class ModelItemBean(
    val id: Int?,
    val name: String?,
    val tier: String?,
    val iconUrl: String?,
    val chips: List<String>?,
    val description: String?,
    val whatToExpect: List<String>?,
    val keyFeatures: List<ModelFeatureBean>? = null,
    val bestFor: String? = null,
    val radar: RadarBean?,
    val gemsPerMessage: Int = 0
)
