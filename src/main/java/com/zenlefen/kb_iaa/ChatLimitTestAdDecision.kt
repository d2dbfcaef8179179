/*
 * Pairs a flag for whether an ad is due with a trigger count.
 */
package com.zenlefen.kb_iaa

internal data class ChatLimitTestAdDecision(val adDue: Boolean, val triggerCount: Int)
