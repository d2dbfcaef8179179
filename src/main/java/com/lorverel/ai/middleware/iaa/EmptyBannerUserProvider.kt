/*
 * User provider that always reports no user id and no device id.
 */
package com.lorverel.ai.middleware.iaa

internal object EmptyBannerUserProvider : IaaUserProvider {
    override suspend fun getUserId(): String? = null

    override suspend fun getDeviceId(): String? = null
}
