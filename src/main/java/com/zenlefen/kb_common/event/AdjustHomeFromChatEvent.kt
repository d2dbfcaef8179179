/*
 * Data class holding one string, with generated equality, hashing and copy.
 */
package com.zenlefen.kb_common.event

data class AdjustHomeFromChatEvent(val from: String)
