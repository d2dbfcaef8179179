/*
 * Event carrying a single String id, compared by value as a data class.
 */
package com.zenlefen.kb_common.event

data class UpdateUnlockEvent(
    val id: String
)
