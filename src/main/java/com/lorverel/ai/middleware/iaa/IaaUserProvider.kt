/*
 * Supplies the user, device and subscription identity that ad code reads, combined into one
 * snapshot.
 */
package com.lorverel.ai.middleware.iaa

interface IaaUserProvider {
    suspend fun getUserId(): String?

    suspend fun getDeviceId(): String? = null

    suspend fun getIsSubscribed(): Boolean? = null

    /**
     * Getters run one after another; any left unoverridden contribute null.
     */
    suspend fun getIdentitySnapshot(): IaaAdIdentitySnapshot {
        return IaaAdIdentitySnapshot(
            userId = getUserId(),
            deviceId = getDeviceId(),
            isSubscribed = getIsSubscribed(),
        )
    }
}
