/*
 * Event carrying only a String id, compared by value as a data class.
 */
package com.zenlefen.kb_common.event

data class DeleteDialogEvent(
    val id: String
)
