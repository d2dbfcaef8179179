/*
 * Declares a banner ad controller that publishes its state as a StateFlow and attaches to or
 * detaches from a view container.
 */
package com.lorverel.ai.middleware.iaa

import android.view.ViewGroup
import kotlinx.coroutines.flow.StateFlow

internal interface IaaBannerAdCoordinator {
    val state: StateFlow<IaaBannerAdState>

    suspend fun attach(container: ViewGroup, extraParams: Map<String, String> = emptyMap())

    fun detach()

    fun invalidate()

    fun onRemoveAdsClicked()

    fun onRemoveAdsShown()

    fun close()
}
