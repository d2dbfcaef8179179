/*
 * Sends one analytics event for a fresh install, combining fixed app and device fields with
 * attribution data that arrives asynchronously. start checks eligibility, then arms a timeout and
 * starts the collector. Attribution updates merge into shared state under one lock. The event is
 * enqueued when attribution becomes complete or when the timeout fires, whichever comes first. The
 * marker records that the install was handled, so later runs skip it.
 */
package com.zenlefen.kotlinbox.analytics

internal class AdjustInstallMirrorCoordinator(
    private val versionCode: Int,
    private val firstInstallTimeMillis: Long,
    private val lastUpdateTimeMillis: Long,
    private val baseParams: InstallMirrorBaseParams,
    private val marker: InstallMirrorMarker,
    private val collector: InstallMirrorAttributionCollector,
    private val timeoutScheduler: InstallMirrorTimeoutScheduler,
    private val eventSink: InstallMirrorEventSink,
    private val eventTimeProvider: () -> Long,
) {

    /**
     * Guards started, eventTimeMillis, attribution and submitted, which are touched from start,
     * the collector callback and the timeout callback.
     */
    private val lock = Any()

    private var started = false
    private var eventTimeMillis = 0L
    private var attribution = InstallMirrorAttribution()
    private var submitted = false

    fun start() {
        synchronized(lock) {
            // A version code below MIN_VERSION_CODE returns without marking, so a later start on a
            // newer build can still run.
            if (started || versionCode < MIN_VERSION_CODE || marker.isHandled()) return
            // Only a fresh install (never updated) is mirrored; anything else is marked as done.
            if (firstInstallTimeMillis <= 0L || lastUpdateTimeMillis <= 0L || lastUpdateTimeMillis > firstInstallTimeMillis) {
                marker.markHandled()
                return
            }
            started = true
            // Event time is taken once here, so event_time reflects the start call, not the later
            // moment of submission.
            eventTimeMillis = eventTimeProvider()
        }

        // The timeout is armed before collection, so a collector that throws or never reports
        // still leads to a submission with whatever attribution has arrived.
        timeoutScheduler.schedule(ATTRIBUTION_TIMEOUT_MILLIS) { submit() }
        // Failures from the collector are swallowed; the scheduled timeout still submits.
        runCatching {
            collector.collect(::onAttributionUpdated)
        }
    }

    private fun onAttributionUpdated(updated: InstallMirrorAttribution) {
        synchronized(lock) {
            // Updates after a successful submission are dropped, so the event that was sent never
            // changes.
            if (submitted) return
            attribution = attribution.merge(updated)
            if (attribution.isComplete) submitLocked()
        }
    }

    private fun submit() {
        synchronized(lock) {
            submitLocked()
        }
    }

    /**
     * Caller must hold lock. submitted and the marker are set only after enqueue succeeds; if
     * enqueue throws, a later complete update or the timeout tries again.
     */
    private fun submitLocked() {
        if (!started || submitted) return
        val params = buildParams(baseParams, eventTimeMillis, attribution)
        if (runCatching { eventSink.enqueue(params) }.isSuccess) {
            submitted = true
            marker.markHandled()
        }
    }

    internal companion object {
        const val EVENT_NAME = "adjust_install_mirror"
        const val MIN_VERSION_CODE = 264
        const val ATTRIBUTION_TIMEOUT_MILLIS = 10_000L

        internal fun buildParams(
            base: InstallMirrorBaseParams,
            eventTimeMillis: Long,
            attribution: InstallMirrorAttribution,
        ): Map<String, Any> = buildMap {
            // Null or blank optional strings are left out rather than sent empty; app_version,
            // event_time, install_time and os are always present.
            base.appId?.takeIf(String::isNotBlank)?.let { put("app_id", it) }
            base.appName?.takeIf(String::isNotBlank)?.let { put("app_name", it) }
            put("app_version", base.appVersion)
            base.appVersionShort?.takeIf(String::isNotBlank)?.let { put("app_version_short", it) }
            base.deviceName?.takeIf(String::isNotBlank)?.let { put("device_name", it) }
            base.environment?.takeIf(String::isNotBlank)?.let { put("environment", it) }
            put("event_time", eventTimeMillis)
            put("install_time", base.installTimeMillis)
            base.installedAt?.takeIf(String::isNotBlank)?.let { put("installed_at", it) }
            base.language?.takeIf(String::isNotBlank)?.let { put("language", it) }
            put("os", "android")
            base.osVersion?.takeIf(String::isNotBlank)?.let { put("os_version", it) }
            // The same ID is written under both adid and adjust_id.
            attribution.adjustId?.takeIf(String::isNotBlank)?.let {
                put("adid", it)
                put("adjust_id", it)
            }
            attribution.gpsAdid?.takeIf(String::isNotBlank)?.let { put("gps_adid", it) }
            attribution.network?.takeIf(String::isNotBlank)?.let { put("network", it) }
            attribution.campaign?.takeIf(String::isNotBlank)?.let { put("campaign", it) }
            attribution.adgroup?.takeIf(String::isNotBlank)?.let { put("adgroup", it) }
            attribution.creative?.takeIf(String::isNotBlank)?.let { put("creative", it) }
            attribution.tracker?.takeIf(String::isNotBlank)?.let { put("tracker", it) }
            attribution.fbInstallReferrer?.takeIf(String::isNotBlank)?.let { put("fb_install_referrer", it) }
            // Click time is included only when positive, so 0 or null leaves click_time out.
            attribution.clickTimeMillis?.takeIf { it > 0L }?.let { put("click_time", it) }
        }
    }
}
