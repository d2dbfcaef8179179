/*
 * Holds the coordinator's decision rules: retry and refresh delays, provider and request-id
 * fallbacks, and gates deciding whether a status, impression, timer or cached attempt belongs to
 * the live attempt. Staleness is detected through generation counters, request ids and reference
 * identity of gateways, containers and jobs. Only runCurrentBannerTimer suspends or runs
 * callbacks.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsStatus

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import kotlin.coroutines.coroutineContext
import kotlin.ranges.coerceIn

/**
 * Returns the same delay for every allowed retry count; counts outside 1..5 make require throw
 * IllegalArgumentException.
 */
internal fun bannerRetryDelayMs(retryCount: Int): Long {
    require(retryCount in 1..5)
    return 15_000L
}

/**
 * Clamps into 0..60_000, e.g. 90_000 gives 60_000 and -5 gives 0; a null remaining time falls back
 * to the 60_000 ceiling.
 */
internal fun clampBannerRefreshDelayMs(remainingMs: Long?): Long {
    return remainingMs?.coerceIn(
        minimumValue = 0L,
        maximumValue = 60_000L,
    ) ?: 60_000L
}

internal fun resolveBannerProvider(provider: IaaProvider?): IaaProvider =
    provider ?: IaaProvider.Admob

internal fun resolveBannerEventRequestId(
    activeRequestId: String?,
    fallbackRequestId: String?,
): String? = activeRequestId ?: fallbackRequestId

internal fun bannerFailureEvent(isShowError: Boolean): IaaAdEvent =
    if (isShowError) {
        IaaAdEvent.ImpressionFailed
    } else {
        IaaAdEvent.NoFill
    }

internal fun shouldAcceptBannerStatus(prepareCompleted: Boolean): Boolean = prepareCompleted

internal fun canReportBannerImpression(
    isForeground: Boolean,
    isContainerAttached: Boolean,
    isContainerShown: Boolean,
    alreadyReported: Boolean = false,
): Boolean = isForeground && isContainerAttached && isContainerShown && !alreadyReported

internal fun shouldReportRemoveAdsShown(
    hasSceneState: Boolean,
    isForeground: Boolean,
    isContainerAttached: Boolean,
    alreadyReported: Boolean,
): Boolean =
    hasSceneState &&
        isForeground &&
        isContainerAttached &&
        !alreadyReported

/**
 * Only AppLovinMax PreDraw or Paid signals for the live attempt qualify: the observed generation
 * must equal a non-null active generation and the observed id must equal the active id, so a null
 * active id always fails. The container also needs positive width and height and must pass the
 * visibility and not-yet-reported checks.
 */
internal fun shouldConfirmMaxBannerImpression(
    provider: IaaProvider,
    observedGeneration: Long,
    observedRequestId: String,
    activeGeneration: Long?,
    activeRequestId: String?,
    signal: BannerImpressionSignal,
    isForeground: Boolean,
    isContainerAttached: Boolean,
    isLoaded: Boolean,
    isContainerShown: Boolean,
    containerWidth: Int,
    containerHeight: Int,
    alreadyReported: Boolean,
): Boolean =
    provider == IaaProvider.AppLovinMax &&
        signal in setOf(BannerImpressionSignal.PreDraw, BannerImpressionSignal.Paid) &&
        isLoaded &&
        activeGeneration != null &&
        observedGeneration == activeGeneration &&
        observedRequestId == activeRequestId &&
        containerWidth > 0 &&
        containerHeight > 0 &&
        canReportBannerImpression(
            isForeground = isForeground,
            isContainerAttached = isContainerAttached,
            isContainerShown = isContainerShown,
            alreadyReported = alreadyReported,
        )

internal fun nextBannerAttemptGeneration(current: Long): Long =
    current + 1L

/**
 * A null active generation means no attempt is live, so every attempt counts as stale.
 */
internal fun isCurrentBannerAttempt(
    activeGeneration: Long?,
    attemptGeneration: Long,
): Boolean = activeGeneration == attemptGeneration

/**
 * The container is compared by reference, so an equal but different container object is treated as
 * a stale attach.
 */
internal fun isCurrentBannerAttach(
    activeGeneration: Long,
    attachGeneration: Long,
    activeContainer: Any?,
    targetContainer: Any,
): Boolean =
    activeGeneration == attachGeneration &&
        activeContainer === targetContainer

// Runs onElapsed after the delay only if the running job is still the registered timer.
internal suspend fun runCurrentBannerTimer(
    delayMs: Long,
    registeredJob: () -> Job?,
    clearRegisteredJob: () -> Unit,
    onElapsed: suspend () -> Unit,
): Unit {
    delay(timeMillis = delayMs)
    // Without a Job in the context the timer cannot identify itself, so it returns without firing.
    val currentJob = coroutineContext[Job] ?: return
    // A timer that was replaced or cleared during the delay returns silently.
    if (!isCurrentBannerTimer(registeredJob(), currentJob)) return

    // Clearing before onElapsed means a timer registered inside onElapsed is not wiped afterwards.
    clearRegisteredJob()
    onElapsed()
}

internal fun isCurrentBannerTimer(
    registeredJob: Any?,
    runningJob: Any,
): Boolean = registeredJob === runningJob

internal fun shouldRestartBannerFromFallback(hasActiveAttempt: Boolean): Boolean =
    !hasActiveAttempt

/**
 * Reuse needs a live attempt on the same gateway object and ad unit, provider support and a known
 * refresh delay; a null delay forces a fresh attempt.
 */
internal fun shouldResumeCachedBannerAttempt(
    hasActiveAttempt: Boolean,
    currentGateway: Any?,
    currentAdUnitId: String?,
    nextGateway: Any,
    nextAdUnitId: String,
    refreshDelayMs: Long?,
    providerCanReuse: Boolean,
): Boolean =
    hasActiveAttempt &&
        currentGateway === nextGateway &&
        currentAdUnitId == nextAdUnitId &&
        providerCanReuse &&
        refreshDelayMs != null

/**
 * True when either the gateway object or the ad unit changed.
 */
internal fun shouldReplaceBannerPaidObservation(
    currentGateway: Any?,
    currentAdUnitId: String?,
    nextGateway: Any,
    nextAdUnitId: String,
): Boolean =
    currentGateway !== nextGateway ||
        currentAdUnitId != nextAdUnitId

internal fun shouldForceBannerRefreshFailureRetry(): Boolean =
    true

internal fun shouldScheduleManualBannerRefresh(provider: IaaProvider): Boolean =
    provider == IaaProvider.AppLovinMax

internal fun shouldEnsureBannerLoadedBeforeImpression(status: AdsStatus): Boolean =
    status == AdsStatus.Impression

internal fun resolveBannerInitialRequestIds(
    canResumeCachedAttempt: Boolean,
    activeRequestId: String?,
    allocatedRequestId: String,
): BannerInitialRequestIds {
    // Example: resume allowed, active r1, allocated r2 gives r1, null, true; resume disallowed or
    // no active id gives r2, r2, false.
    val resumableRequestId = activeRequestId?.takeIf { canResumeCachedAttempt }
    val selectedRequestId = resumableRequestId ?: allocatedRequestId
    val selectedAllocatedRequestId = allocatedRequestId.takeIf { resumableRequestId == null }
    return BannerInitialRequestIds(
        selectedRequestId,
        selectedAllocatedRequestId,
        resumableRequestId != null,
    )
}
