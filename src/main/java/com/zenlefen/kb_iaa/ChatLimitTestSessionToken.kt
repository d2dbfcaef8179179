/*
 * Identifies one engine-issued ad chance; equality compares all five fields.
 */
package com.zenlefen.kb_iaa

internal data class ChatLimitTestSessionToken(
    val ownerKey: String,
    val ownerGeneration: Long,
    val revision: Long,
    val adGeneration: Long,
    val adType: ChatLimitTestAdType,
)
