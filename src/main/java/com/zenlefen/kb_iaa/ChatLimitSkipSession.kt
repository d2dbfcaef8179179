/*
 * Holds an owner key, an auth token and a timezone together.
 */
package com.zenlefen.kb_iaa

class ChatLimitSkipSession(
    val ownerKey: String,
    val authToken: String,
    val timezone: String,
)
