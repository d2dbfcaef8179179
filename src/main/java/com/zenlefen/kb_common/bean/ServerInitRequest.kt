/*
 * Init payload where every field has a default, so ServerInitRequest() is valid.
 */
package com.zenlefen.kb_common.bean

data class ServerInitRequest(
    val ageSignals: AgeSignalsPayload? = null,
    val referrer: String = "",
    val campaign: String = "",
    val adid: String = "",
    val pushEnabled: Boolean = false,
)
