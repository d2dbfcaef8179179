/*
 * Holds the banner slot store; its internal constructor keeps construction inside this module.
 */
package com.lorverel.ai.ads.applovin

import com.lorverel.ai.ads.applovin.internal.MaxBannerAdManager
import com.lorverel.ai.ads.applovin.internal.MaxBannerSlotStore

class MaxBannerAdSlots internal constructor(
    internal val store: MaxBannerSlotStore<MaxBannerAdManager>,
)
