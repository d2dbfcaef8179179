/*
 * Pair of nullable title and description with no defaults.
 */
package com.zenlefen.kb_common.bean

data class ModelFeatureBean(
    val title: String?,
    val description: String?
)
