/*
 * Builds the AppLovin MAX objects the app uses for ads and wraps a few direct SDK calls.
 * createBannerAdSlots makes a slot holder whose store creates one MaxBannerAdManager per slot key
 * and calls destroy() on it when the store disposes of it. createActivityGateway then ties such a
 * holder to an Activity. initSdk, setUserIdentifier and showMediationDebugger each reach the SDK
 * through AppLovinSdk.getInstance(context) inside runCatching, so SDK exceptions never reach the
 * caller.
 */
package com.lorverel.ai.ads.applovin

import android.app.Activity
import android.content.Context
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.lorverel.ai.ads.AdsActivityGateway
import com.lorverel.ai.ads.applovin.internal.MaxActivityGatewayImpl
import com.lorverel.ai.ads.applovin.internal.MaxBannerAdManager
import com.lorverel.ai.ads.applovin.internal.MaxBannerSlotStore
import com.lorverel.ai.logger.AppLogger

object MaxAdFactory {

    fun createActivityGateway(
        activity: Activity,
        bannerAdSlots: MaxBannerAdSlots,
    ): AdsActivityGateway {
        return MaxActivityGatewayImpl(
            activity = activity,
            bannerAdSlots = bannerAdSlots,
        )
    }

    fun createBannerAdSlots(context: Context): MaxBannerAdSlots {
        return MaxBannerAdSlots(
            store = MaxBannerSlotStore(
                factory = { slotKey -> MaxBannerAdManager(context = context, slotKey = slotKey) },
                destroy = { banner -> banner.destroy() },
            )
        )
    }

    fun initSdk(
        context: Context,
        appKey: String,
        testDeviceAdvertisingIds: List<String> = emptyList(),
    ) {
        // An empty or whitespace-only key skips initialization, and nothing is logged.
        if (appKey.isBlank()) {
            return
        }

        // Failures here are dropped without logging, unlike the other two SDK calls.
        runCatching {
            val initializationConfigurationBuilder =
                AppLovinSdkInitializationConfiguration.builder(appKey)
                    .setMediationProvider("max")

            // An empty list leaves both test-device registration and verbose logging off.
            if (testDeviceAdvertisingIds.isNotEmpty()) {
                initializationConfigurationBuilder.setTestDeviceAdvertisingIds(testDeviceAdvertisingIds)
            }

            val initializationConfiguration = initializationConfigurationBuilder.build()
            val sdk = AppLovinSdk.getInstance(context)
            // The completion callback ignores its result, so nothing here waits for initialization
            // to finish.
            sdk.initialize(initializationConfiguration) {
                // No-op.
            }

            if (testDeviceAdvertisingIds.isNotEmpty()) {
                sdk.settings.setVerboseLogging(true)
            }
        }
    }

    fun setUserIdentifier(
        context: Context,
        userId: String?,
    ) {
        runCatching {
            // A null userId is sent as an empty string.
            AppLovinSdk.getInstance(context).settings.setUserIdentifier(userId ?: "")
        }.onFailure {
            AppLogger.e("Ads", it) { "Failed to set MAX userIdentifier." }
        }
    }

    fun showMediationDebugger(context: Context) {
        runCatching {
            AppLovinSdk.getInstance(context).showMediationDebugger()
        }.onFailure {
            AppLogger.e("Ads", it) { "Failed to show MAX mediation debugger." }
        }
    }
}
