package com.lorverel.ai.ads.applovin.internal

import android.view.View
import android.view.ViewGroup
import com.lorverel.ai.ads.data.AdsStatus

private const val BANNER_CACHE_TTL_MS: Long = 60L * 60L * 1_000L

private const val BANNER_REFRESH_INTERVAL_MS: Long = 60L * 1_000L

private const val MAX_BANNER_FALLBACK_KEY = "max_banner_fallback"

/** Moves [view] into [container] at full width, or updates its size if already attached there. */
internal fun attachMaxBannerView(
    view: View,
    container: ViewGroup,
    childHeightPx: Int,
) {
    // A view can have only one parent, so it is detached from any previous container before
    // addView.
    if (view.parent !== container) {
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, childHeightPx)
        return
    }
    val layoutParams = view.layoutParams
    // Skips requestLayout when nothing changed, which avoids a layout pass on every reattach.
    if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.height == childHeightPx) return
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    layoutParams.height = childHeightPx
    view.requestLayout()
}

/** Destroys the banner first, then publishes the failure. */
internal fun disposeBannerAfterFailure(
    message: String,
    code: Int,
    isShowError: Boolean = false,
    destroy: () -> Unit,
    publish: (AdsStatus.Error) -> Unit,
) {
    // Destroy runs before publish, so observers of the error never see a banner that is still
    // alive.
    destroy()
    publish(AdsStatus.Error(message = message, code = code, isShowError = isShowError))
}

/**
 * Returns null when nothing is loaded. Otherwise it returns the wait until the next refresh. For
 * example, a banner loaded 20 s ago waits 40 000 ms, one loaded 90 s ago waits 0 ms, and an
 * expired cache waits 0 ms.
 */
internal fun getBannerRefreshDelayMs(
    loadedAtMs: Long?,
    nowMs: Long,
): Long? {
    if (loadedAtMs == null) return null
    // A clock that moved backwards gives a negative difference, so it is treated as 0 elapsed.
    val elapsedMs = (nowMs - loadedAtMs).coerceAtLeast(0L)
    if (elapsedMs >= BANNER_CACHE_TTL_MS) return 0L

    return (BANNER_REFRESH_INTERVAL_MS - elapsedMs)
        .coerceIn(0L, BANNER_REFRESH_INTERVAL_MS)
}

internal fun isBannerCacheFresh(
    loadedAtMs: Long?,
    nowMs: Long,
): Boolean = loadedAtMs != null && (nowMs - loadedAtMs).coerceAtLeast(0L) < BANNER_CACHE_TTL_MS

/** True only when no lifecycle owner remains. */
internal fun shouldExpireDetachedMaxBanner(ownerToken: Any?): Boolean = ownerToken == null

internal fun shouldPreserveBannerOnDetach(
    status: AdsStatus,
    loadedAtMs: Long?,
    nowMs: Long,
): Boolean = status == AdsStatus.Loaded && isBannerCacheFresh(loadedAtMs, nowMs)

internal fun resolveMaxBannerChildHeightPx(
    providerHeightPx: Int,
    measuredHostHeightPx: Int,
    hostLayoutHeightPx: Int,
): Int {
    // The measured host height takes priority, then the layout height. Zero or negative values,
    // such as wrap_content or match_parent, mean there is no cap. For example, a provider height
    // of 150 with a host of 100 gives 100.
    val maximumHeightPx =
        measuredHostHeightPx
            .takeIf { it > 0 }
            ?: hostLayoutHeightPx.takeIf { it > 0 }
    return maximumHeightPx
        ?.let(providerHeightPx::coerceAtMost)
        ?: providerHeightPx
}

/**
 * The key prefers the slot key, then the ad unit id, then a shared fallback. Blank or
 * whitespace-only inputs count as absent.
 */
internal fun resolveMaxBannerSlotAddress(
    adUnitId: String?,
    slotKey: String?,
): MaxBannerSlotAddress {
    val normalizedAdUnitId = adUnitId.normalizedOrNull()
    val normalizedSlotKey = slotKey.normalizedOrNull()
    return MaxBannerSlotAddress(
        key = normalizedSlotKey ?: normalizedAdUnitId ?: MAX_BANNER_FALLBACK_KEY,
        adUnitId = normalizedAdUnitId,
        slotKey = normalizedSlotKey,
    )
}

private fun String?.normalizedOrNull(): String? =
    this
        ?.trim()
        ?.takeIf(String::isNotEmpty)

/** Reuses the loaded material unless a refresh is forced or the cache has expired. */
internal fun shouldReuseMaxBannerMaterial(
    forceRefresh: Boolean,
    loadedAtMs: Long?,
    nowMs: Long,
): Boolean = !forceRefresh && isBannerCacheFresh(loadedAtMs, nowMs)

/** Only a forced refresh during preloading recreates the banner. */
internal fun shouldRecreateMaxBannerForForceRefresh(
    forceRefresh: Boolean,
    status: AdsStatus,
): Boolean = forceRefresh && status == AdsStatus.Preloading

/** True when the callback comes from the current view instance. */
internal fun isCurrentMaxBannerView(
    currentView: Any?,
    callbackView: Any,
): Boolean = currentView === callbackView
