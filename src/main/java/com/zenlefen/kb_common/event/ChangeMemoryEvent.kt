package com.zenlefen.kb_common.event

/**
 * Carries a single Boolean switch flag that is fixed at construction.
 */
data class ChangeMemoryEvent(val  switch: Boolean)
