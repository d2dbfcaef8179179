/*
 * Initializes the Google Mobile Ads SDK at most once per process, gated by the consent gate and by
 * app ID validation, and lets callers suspend until the SDK reports completion. awaitInitialized
 * checks consent, the published flag and the rejected flag, then calls initSDK and waits on the
 * state flow with a timeout. initSDK repeats the same checks inside a Mutex, validates the trimmed
 * app ID, marks the request as dispatched and calls MobileAds.initialize on the IO dispatcher.
 * Completion is signalled only by the initialize callback, which may register this device for test
 * ads and then sets the flow to true.
 */
package com.lorverel.ai.mobile.ads.internal

import android.content.Context
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.lorverel.ai.ads.AdsConfig
import com.lorverel.ai.ads.AdsConsentGate
import com.lorverel.ai.ads.AdsIdPolicy
import com.lorverel.ai.ads.AdsIdValidationResult
import com.lorverel.ai.ads.AdsSdkProxy
import com.lorverel.ai.logger.AppLogger
import kotlin.NoWhenBranchMatchedException
import kotlin.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Concrete implementation of [AdsSdkProxy]. Rules enforced:
 *
 *  - `appId` invalid → logged and rejected, no initialize call.
 *  - `MobileAds.initialize(...)` runs on Dispatchers.IO, single-shot via Mutex.
 *  - [AdsConsentGate.canRequestAds] must be true before initialization starts.
 *  - [sdkInitialized] is published from the initialize completion callback only.
 */
class AdsSdkProxyImpl(
    private val context: Context,
    private val adsConfig: AdsConfig,
) : AdsSdkProxy {
    /**
     * Serializes initSDK so that only one caller can pass validation and dispatch initialize;
     * callers that waited on the lock then see initRequested and return.
     */
    private val initMutex = Mutex()
    /** Terminal failure: appId invalid. Skips further attempts this process. */
    @Volatile
    private var configRejected = false
    /** True once MobileAds.initialize(…) has been dispatched (not necessarily finished). */
    private var initRequested = false

    /** AdMob test-device IDs use an MD5 hex digest, not the raw Android ID. */
    private fun registerThisDeviceAsTestDevice() {
        // Leaves the request configuration untouched when no hashed device ID is available.
        val hashedId = com.lorverel.ai.mobile.ads.internal.AdsTestDeviceIds.hashedDeviceId(context) ?: return
        com.google.android.libraries.ads.mobile.sdk.MobileAds.setRequestConfiguration(
            com.google.android.libraries.ads.mobile.sdk.common
                .RequestConfiguration
                .Builder()
                .setTestDeviceIds(listOf(hashedId))
                .build(),
        )
        AppLogger.i("AdMobGateway") { "Registered this device as an AdMob test device: $hashedId" }
    }

    /**
     * Starts false and only ever moves to true, from the initialize completion callback; nothing
     * in this class resets it.
     */
    private val _sdkInitializedFlow = MutableStateFlow(false)
    override val sdkInitializedFlow: StateFlow<Boolean> = _sdkInitializedFlow.asStateFlow()
    override val sdkInitialized: Boolean get() = _sdkInitializedFlow.value

    /**
     * Returns false at once when consent is missing or the app ID was rejected. Otherwise it
     * suspends for up to timeout until the flag turns true.
     */
    override suspend fun awaitInitialized(timeout: Duration): Boolean {
        if (!AdsConsentGate.canRequestAds) {
            AppLogger.d("AdMobGateway") { "awaitInitialized: blocked by consent gate (canRequestAds=false)" }
            return false
        }
        if (sdkInitialized) return true
        if (configRejected) {
            AppLogger.e("AdMobGateway") { "awaitInitialized: configRejected (appId invalid)" }
            return false
        }
        // initSDK can set configRejected during validation, so the flag is read again before any
        // waiting starts.
        initSDK()
        if (configRejected) {
            AppLogger.e("AdMobGateway") { "awaitInitialized: configRejected after initSDK" }
            return false
        }
        // first { it } returns as soon as the flow holds true, immediately if it already does;
        // withTimeoutOrNull turns an expired timeout into null, which becomes false below.
        val awaited = withTimeoutOrNull(timeout) { sdkInitializedFlow.first { it } }
        val ok = awaited ?: false
        if (!ok) {
            AppLogger.e("AdMobGateway") {
                "awaitInitialized: timeout=$timeout sdkInitialized=$sdkInitialized initRequested=$initRequested"
            }
        }
        return ok
    }

    /**
     * Starts AdMob's IO-thread initialize. Called from [awaitInitialized] once the consent
     * gate allows requesting ads. Safe to call multiple times; Mutex-guarded single-shot.
     */
    override suspend fun initSDK() {
        // Unlocked fast path. The same checks are repeated under the mutex because another caller
        // may have finished or been rejected in between.
        if (sdkInitialized || configRejected) return
        if (!AdsConsentGate.canRequestAds) return
        initMutex.withLock {
            if (sdkInitialized || configRejected || initRequested) return
            val appId = adsConfig.appId.trim()
            when (val validation = AdsIdPolicy.validateAdMobAppId(
                appId,
                adsConfig.useTestAds,
            )) {
                AdsIdValidationResult.Valid -> Unit
                is AdsIdValidationResult.Invalid -> {
                    AppLogger.e("AdMobGateway") { validation.message }
                    configRejected = true
                    return
                }
            }
            // Set before dispatch, so a throwing initialize still leaves it true: no later call
            // retries in this process, and awaiters return false when their timeout ends.
            initRequested = true
            withContext(Dispatchers.IO) {
                runCatching {
                    MobileAds.initialize(
                        context,
                        InitializationConfig.Builder(appId).build(),
                    ) {
                        if (adsConfig.registerTestDevice) {
                            runCatching { registerThisDeviceAsTestDevice() }
                                .onFailure { e ->
                                    AppLogger.e("AdMobGateway", e) { "Failed to register this device as an AdMob test device." }
                                }
                        }
                        // Set only after the test-device registration attempt, so callers resumed
                        // by awaitInitialized already see that request configuration in place.
                        _sdkInitializedFlow.value = true
                    }
                }.onFailure { e ->
                    AppLogger.e("AdMobGateway", e) { "MobileAds.initialize crashed; ads disabled for this process." }
                }
            }
        }
    }
}
