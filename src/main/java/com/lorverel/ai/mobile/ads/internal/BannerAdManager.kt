package com.lorverel.ai.mobile.ads.internal

import android.widget.FrameLayout
import com.lorverel.ai.ads.data.AdsStatus

internal data class BannerChildLayout(val width: Int, val height: Int)

private const val BANNER_REFRESH_INTERVAL_MS = 60_000L
private const val BANNER_CACHE_TTL_MS = 60 * 60_000L

internal fun bannerChildLayout(): BannerChildLayout =
    BannerChildLayout(
        width = FrameLayout.LayoutParams.MATCH_PARENT,
        height = FrameLayout.LayoutParams.MATCH_PARENT,
    )

/**
 * Identity, not equality, so only the exact owner object that claimed the banner can release it.
 */
internal fun canReleaseBannerOwner(
    activeOwner: Any?,
    releasingOwner: Any,
): Boolean = activeOwner === releasingOwner

internal fun publishBannerShowErrorAfterRelease(
    message: String,
    code: Int,
    release: (() -> Unit) -> Unit,
    publish: (AdsStatus.Error) -> Unit,
) {
    // The error is published from inside release's callback, so observers see it only after the
    // owner is released.
    release { publish(AdsStatus.Error(message, code, recoverable = true)) }
}

internal fun resolveBannerRefreshDelayMs(
    hasLoadedResource: Boolean,
    remainingFreshnessMs: Long?,
): Long? = remainingFreshnessMs.takeIf { hasLoadedResource }

/**
 * A banner with no owner token is treated as detached and may expire.
 */
internal fun shouldExpireDetachedBanner(ownerToken: Any?): Boolean = ownerToken == null

internal fun shouldReuseBannerMaterial(
    forceRefresh: Boolean,
    lifecycleCanReuse: Boolean,
    hasLoadedResource: Boolean,
): Boolean = !forceRefresh && lifecycleCanReuse && hasLoadedResource
