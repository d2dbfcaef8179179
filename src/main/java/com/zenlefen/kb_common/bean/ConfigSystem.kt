/*
 * Immutable holder for category IDs, a chatModel name, an integer turn and a nullable sexScore.
 */
package com.zenlefen.kb_common.bean

data class ConfigSystem(
    val categoryIds: List<String>,
    val chatModel: String,
    val turn: Int,
    val sexScore: Double?
)
