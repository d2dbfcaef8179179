/*
 * Pairs a user id with a device id; processing requires both to be non-blank.
 */
package com.zenlefen.kb_iaa

data class FantasiaIaaValueIdentity(
    val userId: String?,
    val deviceId: String?
) {
    val isComplete: Boolean
        get() = !userId.isNullOrBlank() && !deviceId.isNullOrBlank()
}
