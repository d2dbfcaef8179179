/*
 * Pairs a list of PinMessage records with an integer pinMessageLimit that this class stores but
 * never checks.
 */
package com.zenlefen.kb_common.bean

data class PinMessageBean(
    val pinMessageLimit: Int,
    val pinMessages: List<PinMessage>
)
