/*
 * Carries only a nullable current model id, so readers must handle its absence.
 */
package com.zenlefen.kb_common.bean

data class ChatModelSwitchBean(
    val currentModelId: Int?
)
