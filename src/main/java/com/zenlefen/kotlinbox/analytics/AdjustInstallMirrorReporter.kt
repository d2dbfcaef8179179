/*
 * Gathers install metadata and ad attribution on a background coroutine and passes them to a
 * coordinator that can report them as an analytics event. start reads package info, builds the
 * base parameters, and wires the coordinator to a persisted handled flag, a collector, a
 * main-looper timeout scheduler and a sink that turns event maps into Bundles for AppLog. The
 * collector merges Adjust callbacks and the Play install referrer result into one shared snapshot
 * guarded by a lock. Each source sets its own resolved flag even when it fails, so a waiting
 * consumer is told when every source has answered.
 */
package com.zenlefen.kotlinbox.analytics

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.adjust.sdk.Adjust
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.bytedance.applog.AppLog
import com.zenlefen.kb_common.util.mkvInstance
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import androidx.core.content.pm.PackageInfoCompat

object AdjustInstallMirrorReporter {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later start calls can
     * still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun start(context: Context, environment: String) {
        // The application context is kept so the coroutine and the collector's callbacks do not
        // hold on to an Activity.
        val appContext = context.applicationContext
        scope.launch {
            // If package info cannot be read, the launch returns early and nothing is reported.
            val packageInfo = try {
                appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            } catch (_: Throwable) {
                null
            } ?: return@launch

            // PackageInfoCompat gives the long version code on every API level.
            val appVersionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
            val firstInstallTimeMillis = packageInfo.firstInstallTime
            val params = InstallMirrorBaseParams(
                appId = appContext.packageName,
                appName = appContext.packageManager.getApplicationLabel(appContext.applicationInfo).toString(),
                appVersion = appVersionCode,
                appVersionShort = packageInfo.versionName.orEmpty(),
                deviceName = Build.MODEL,
                environment = environment,
                installTimeMillis = firstInstallTimeMillis,
                installedAt = firstInstallTimeMillis.toUtcIso8601(),
                language = Locale.getDefault().language,
                osVersion = Build.VERSION.RELEASE
            )

            AdjustInstallMirrorCoordinator(
                versionCode = 269,
                firstInstallTimeMillis = firstInstallTimeMillis,
                lastUpdateTimeMillis = packageInfo.lastUpdateTime,
                baseParams = params,
                marker = MmkvInstallMirrorMarker(),
                collector = AndroidInstallMirrorAttributionCollector(appContext),
                timeoutScheduler = InstallMirrorTimeoutScheduler { delayMillis, action ->
                    Handler(Looper.getMainLooper()).postDelayed({ action() }, delayMillis)
                },
                eventSink = InstallMirrorEventSink { eventJson ->
                    AppLog.onEventV3("adjust_install_mirror", eventJson.toBundle())
                },
                eventTimeProvider = { System.currentTimeMillis() }
            ).start()
        }
    }

    /**
     * Only String and Long values are accepted; any other type makes error throw an
     * IllegalStateException inside the event sink call.
     */
    private fun Map<String, Any>.toBundle(): Bundle {
        return Bundle(size).also { bundle ->
            forEach { (key, value) ->
                when (value) {
                    is String -> bundle.putString(key, value)
                    is Long -> bundle.putLong(key, value)
                    else -> error("Unsupported install event parameter type: ${value::class.java.name}")
                }
            }
        }
    }

    /**
     * A new formatter is built on each call because SimpleDateFormat is not thread-safe; for
     * example, 0L formats as 1970-01-01T00:00:00.000Z.
     */
    private fun Long.toUtcIso8601(): String {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(this))
    }

    /**
     * The flag uses one fixed key and defaults to false, so empty storage reads as not handled.
     */
    private class MmkvInstallMirrorMarker : InstallMirrorMarker {

        override fun isHandled(): Boolean {
            return mkvInstance.getBoolean("important_adjust_install_mirror_handled", false)
        }

        override fun markHandled() {
            mkvInstance.putBoolean("important_adjust_install_mirror_handled", true)
        }
    }

    private class AndroidInstallMirrorAttributionCollector(
        private val context: Context
    ) : InstallMirrorAttributionCollector {
        private val lock = Any()
        /**
         * Replaced only inside update while holding lock; each copy builds on the latest snapshot.
         */
        private var snapshot = InstallMirrorAttribution()
        private val referrerFinished = AtomicBoolean(false)
        /**
         * Set in collect before any source starts, so an update before collect would throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var onUpdate: (InstallMirrorAttribution) -> Unit

        override fun collect(onUpdate: (InstallMirrorAttribution) -> Unit) {
            // Assigned first so that callbacks arriving during the collect calls below already
            // find it set.
            this.onUpdate = onUpdate
            collectAdjustId()
            collectGoogleAdvertisingId()
            collectAttribution()
            collectClickTime()
        }

        private fun collectAdjustId() {
            try {
                Adjust.getAdid { adjustId ->
                    update { it.copy(adidResolved = true, adjustId = adjustId) }
                }
            } catch (_: Throwable) {
                // A throwing Adjust call still marks this source resolved, so it is not left
                // pending.
                update { it.copy(adidResolved = true) }
            }
        }

        private fun collectAttribution() {
            try {
                Adjust.getAttribution { attribution ->
                    update {
                        // A null attribution still sets attributionResolved, with every
                        // attribution field left null.
                        it.copy(
                            attributionResolved = true,
                            network = attribution?.network,
                            campaign = attribution?.campaign,
                            adgroup = attribution?.adgroup,
                            creative = attribution?.creative,
                            tracker = attribution?.trackerName,
                            fbInstallReferrer = attribution?.fbInstallReferrer
                        )
                    }
                }
            } catch (_: Throwable) {
                update { it.copy(attributionResolved = true) }
            }
        }

        private fun collectClickTime() {
            val client = InstallReferrerClient.newBuilder(context).build()
            val listener = object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    val clickTimeMillis = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            // The timestamp comes in seconds, so 1700000000 becomes 1700000000000
                            // ms.
                            client.installReferrer.referrerClickTimestampSeconds * 1000L
                        } catch (_: Throwable) {
                            null
                        }
                    } else {
                        null
                    }
                    // Any response code other than OK, or a failed read, yields a null click time.
                    finishReferrer(client, clickTimeMillis)
                }

                override fun onInstallReferrerServiceDisconnected() {
                    finishReferrer(client, null)
                }
            }

            try {
                client.startConnection(listener)
            } catch (_: Throwable) {
                finishReferrer(client, null)
            }
        }

        private fun collectGoogleAdvertisingId() {
            try {
                Adjust.getGoogleAdId(context) { googleAdId ->
                    update { it.copy(gpsAdidResolved = true, gpsAdid = googleAdId) }
                }
            } catch (_: Throwable) {
                update { it.copy(gpsAdidResolved = true) }
            }
        }

        private fun finishReferrer(client: InstallReferrerClient, clickTimeMillis: Long?) {
            // The compare-and-set lets only the first caller, whether setup finished, disconnect
            // or a startConnection failure, close the client and publish, so a later disconnect
            // cannot replace a click time with null.
            if (!referrerFinished.compareAndSet(false, true)) return
            try {
                client.endConnection()
            } catch (_: Throwable) {
            }
            update {
                it.copy(
                    referrerResolved = true,
                    clickTimeMillis = clickTimeMillis?.takeIf { time -> time > 0L }
                )
            }
        }

        private fun update(transform: (InstallMirrorAttribution) -> InstallMirrorAttribution) {
            // Transforms run under the lock so concurrent callbacks build on each other instead of
            // losing updates. onUpdate runs outside the lock, so calls from different threads may
            // arrive out of order, although each snapshot contains every earlier transform.
            val updated = synchronized(lock) {
                transform(snapshot).also { snapshot = it }
            }
            onUpdate(updated)
        }
    }

    private const val MILLIS_PER_SECOND = 1000L
}
