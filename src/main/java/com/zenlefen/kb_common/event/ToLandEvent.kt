/*
 * Event carrying a single Int position, compared by value as a data class.
 */
package com.zenlefen.kb_common.event

data class ToLandEvent(
    val position: Int
)
