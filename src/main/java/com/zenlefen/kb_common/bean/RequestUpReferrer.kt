/*
 * Carries a referrer and campaign string pair, both defaulting to empty.
 */
package com.zenlefen.kb_common.bean

data class RequestUpReferrer(
    val referrer: String = "",
    val campaign: String = "",
)
