/*
 * Supplies what the Adjust IAA tracker needs: app install times from PackageManager, an identity
 * taken from the event or a fallback, and the tracker itself. For each event the tracker asks the
 * processor for value actions and hands every returned action to the reporter.
 */
package com.zenlefen.kb_iaa

import android.content.Context

import com.lorverel.ai.middleware.iaa.IaaAdEvent
import com.lorverel.ai.middleware.iaa.IaaAdEventParams
import com.lorverel.ai.middleware.iaa.IaaClock
import com.lorverel.ai.middleware.iaa.IaaEventTracker
import com.lorverel.ai.middleware.iaa.IaaScene

/**
 * Any exception thrown while reading the package info is caught by runCatching, so callers get
 * null instead.
 */
fun Context.fantasiaSystemInstallTimes(): FantasiaSystemInstallTimes? =
    runCatching {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        FantasiaSystemInstallTimes(
            firstInstallTimeMs = packageInfo.firstInstallTime,
            lastUpdateTimeMs = packageInfo.lastUpdateTime,
        )
    }.getOrNull()

/**
 * The fallback runs only when the event carries no identity snapshot.
 */
internal fun IaaAdEventParams.resolveFantasiaIaaValueIdentity(
    fallback: () -> FantasiaIaaValueIdentity,
): FantasiaIaaValueIdentity = identitySnapshot
    ?.let { identity -> FantasiaIaaValueIdentity(identity.userId, identity.deviceId) }
    ?: fallback()

/**
 * Turns IAA events into Adjust value events: the processor decides which facts count for the
 * identity, and the reporter sends each resulting action.
 */
internal class FantasiaAdjustIaaEventTracker(
    private val processor: FantasiaIaaValueEventProcessor,
    private val reporter: FantasiaAdjustIaaValueReporter,
    private val clock: IaaClock,
    private val identity: () -> FantasiaIaaValueIdentity,
) : IaaEventTracker {
    override fun track(
        event: IaaAdEvent,
        scene: IaaScene,
        sessionId: String?,
        clientTraceId: String?,
        params: IaaAdEventParams,
    ) {
        // The clock is read once per event, and actions are reported in the order the processor
        // returns them.
        processor.process(event, scene, sessionId, clock.nowMs(), params, params.resolveFantasiaIaaValueIdentity(identity))
            .forEach(reporter::report)
    }
}
