/*
 * Holds the user, device and subscription identity attached to ad events.
 */
package com.lorverel.ai.middleware.iaa

data class IaaAdIdentitySnapshot(
    val userId: String?,
    val deviceId: String?,
    /**
     * 当前是否已订阅；未知时为 `null`。
     */
    val isSubscribed: Boolean? = null,
) {
    /**
     * True only when both ids are non-blank; isSubscribed does not count.
     */
    val isComplete: Boolean
        get() = !userId.isNullOrBlank() && !deviceId.isNullOrBlank()
}
