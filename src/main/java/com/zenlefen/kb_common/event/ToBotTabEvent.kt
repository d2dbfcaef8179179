/*
 * Event carrying a single Long botTabId, compared by value as a data class.
 */
package com.zenlefen.kb_common.event

data class ToBotTabEvent(
    val botTabId: Long
)
