/*
 * Event carrying a single mask String, compared by value as a data class.
 */
package com.zenlefen.kb_common.event

data class UpdateMaskEvent(
    val mask: String
)
