/*
 * Refreshes A/B state at app start, but only when LoginAbMemoryCache.beginAppStartRefresh grants
 * it; the login variant is fetched and cached while logged-in users also refresh server config
 * concurrently.
 */
@file:JvmName("CommonViewModelKt")

package com.zenlefen.kb_common.network.viewmodel

import com.zenlefen.kb_common.util.LoginAbMemoryCache
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun refreshStartupAbConfig(
    isLoggedIn: Boolean,
    refreshServerConfig: suspend () -> Unit,
    refreshLoginVariant: suspend () -> Boolean,
) {
    if (!LoginAbMemoryCache.beginAppStartRefresh()) return

    coroutineScope {
        // The server config refresh runs alongside the login variant refresh.
        val serverConfigRefresh = if (isLoggedIn) {
            async { refreshServerConfig() }
        } else {
            null
        }

        // This runs in the calling coroutine while the async job proceeds, and its Boolean is
        // stored as the group-B flag.
        val groupB = refreshLoginVariant()
        LoginAbMemoryCache.updateAtAppStart(groupB)
        // Awaiting returns only after both refreshes end and rethrows a server refresh failure.
        serverConfigRefresh?.await()
    }
}
