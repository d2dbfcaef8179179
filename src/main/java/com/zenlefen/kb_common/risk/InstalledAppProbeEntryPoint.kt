/*
 * Compares a marker stored in MMKV with the contract's package-set version. When they differ, it
 * stores the new version, then runs the probe and sends its report in an IO coroutine.
 */
package com.zenlefen.kb_common.risk

import android.content.Context
import com.zenlefen.kb_common.util.AppLogUtils
import com.zenlefen.kb_common.util.MmkvStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Runs the installed-app probe once per package-set version, when the home page first shows, and
 * reports the snapshot as an analytics event.
 */
object InstalledAppProbeEntryPoint {
    private const val DONE_KEY = "installed_app_probe_version"
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun onHomeVisible(context: Context) {
        val store = MmkvStore.getInstance()
        if (store.getString(DONE_KEY) == InstalledAppProbeContract.PACKAGE_SET_VERSION) return
        // Stored before the probe runs, so a probe that fails, or a process that dies during the
        // probe, is not retried until the version changes.
        store.putValue(DONE_KEY, InstalledAppProbeContract.PACKAGE_SET_VERSION)
        scope.launch {
            // The probe takes its probedAtMillis from the wall clock.
            val snapshot = InstalledAppProbe(AndroidPackageStateResolver(context), System::currentTimeMillis).probe()
            // found is sent as a single comma-joined string, which is empty when no listed package
            // was found.
            AppLogUtils.trackEvent(
                InstalledAppProbeContract.EVENT_ID,
                mapOf(
                    "event_type" to InstalledAppProbeContract.EVENT_TYPE,
                    "package_set_version" to InstalledAppProbeContract.PACKAGE_SET_VERSION,
                    "package_count" to InstalledAppProbeContract.PACKAGE_COUNT,
                    "resolved_count" to snapshot.resolvedCount,
                    "found" to snapshot.found.joinToString(","),
                    "probed_at" to snapshot.probedAtMillis,
                )
            )
        }
    }
}
