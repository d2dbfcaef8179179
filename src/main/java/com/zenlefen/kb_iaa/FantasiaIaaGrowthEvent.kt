/*
 * Holds one outgoing growth event: its id, its type and its extra parameters.
 */
package com.zenlefen.kb_iaa

data class FantasiaIaaGrowthEvent(
    val eventId: String,
    val eventType: String,
    val extraParams: Map<String, Any>,
)
