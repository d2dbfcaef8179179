package com.zenlefen.kb_common.event

/**
 * Carries a from string that is fixed at construction and compared by value.
 */
data class AdjustMeEvent(val from: String)
