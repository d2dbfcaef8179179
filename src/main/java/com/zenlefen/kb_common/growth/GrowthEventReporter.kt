/*
 * Wires a DefaultGrowthTracker for the app and reports one event through it. report asks the
 * tracker to queue the event and flushes the queue only when the event was accepted. create builds
 * the tracker from the app context and the current base URL. It also supplies a provider that
 * reads device, session and network facts on each call, an HTTP transport on the shared media
 * client, the wall clock and random UUIDs.
 */
package com.zenlefen.kb_common.growth

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.Gson
import com.zenlefen.kb_common.network.MediaHttpClient
import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.GlobalState
import java.util.Locale
import java.util.UUID

/**
 * Queues a growth event for the user and sends the queue at once; true when the event was taken.
 * The event service is reached under the app's one base URL.
 */
class GrowthEventReporter(private val tracker: DefaultGrowthTracker) {

    suspend fun report(userId: String, eventId: String, eventName: String, params: Map<String, Any?>): Boolean {
        val accepted = tracker.track(userId, eventId, eventName, params)
        // A skipped event triggers no flush, so nothing is sent for it.
        if (accepted is GrowthTrackAcceptance.Accepted) tracker.flush()
        return accepted is GrowthTrackAcceptance.Accepted
    }

    companion object {
        fun create(context: Context): GrowthEventReporter {
            val appContext = context.applicationContext
            // The base URL is read once here; a later change to RetrofitManager.baseUrl does not
            // reach a reporter that already exists.
            val config = GrowthTrackConfig(appId = appContext.packageName, baseUrl = RetrofitManager.baseUrl, enabled = true)
            // Runs for each event, so the session id, network type and country are those at the
            // time of the event; uuid is the caller's user id.
            val fields = GrowthCommonFieldsProvider { userId ->
                val metrics = appContext.resources.displayMetrics
                GrowthCommonFields(
                    appVersion = AppUtils.getAppVersionName(),
                    osVersion = Build.VERSION.RELEASE.orEmpty(),
                    deviceModel = Build.MODEL.orEmpty(),
                    screenResolution = "${metrics.widthPixels}x${metrics.heightPixels}",
                    language = Locale.getDefault().language,
                    deviceId = DeviceUtils.getAndroidID(),
                    sessionId = DataStoreUtil.get(appContext, "ssid", ""),
                    networkType = networkType(appContext),
                    uuid = userId,
                    country = GlobalState.currentCountry,
                )
            }
            // Transport log lines go to the Growth debug tag.
            val transport = OkHttpGrowthTrackTransport(MediaHttpClient.client, Gson()) { Log.d("Growth", it) }
            return GrowthEventReporter(
                DefaultGrowthTracker(config, fields, transport, System::currentTimeMillis) { UUID.randomUUID().toString() }
            )
        }

        /**
         * Gives none when there is no connectivity service or no active network, wifi for a Wi-Fi
         * transport, and mobile for every other transport, Ethernet included.
         */
        private fun networkType(context: Context): String {
            val manager = context.getSystemService(ConnectivityManager::class.java) ?: return "none"
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
            return if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) "wifi" else "mobile"
        }
    }
}
