package com.zenlefen.kb_iaa

import android.content.Context

import com.lorverel.ai.middleware.iaa.IaaAdEventParams

fun Context.fantasiaSystemInstallTimes(): FantasiaSystemInstallTimes? =
    runCatching {
        // Flags 0 requests no extra package data; only the install and update times are read.
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        FantasiaSystemInstallTimes(
            firstInstallTimeMs = packageInfo.firstInstallTime,
            lastUpdateTimeMs = packageInfo.lastUpdateTime,
        )
    }.getOrNull()

/**
 * The snapshot, when present, wins; fallback is invoked only when identitySnapshot is null.
 */
internal fun IaaAdEventParams.resolveFantasiaIaaValueIdentity(
    fallback: () -> FantasiaIaaValueIdentity,
): FantasiaIaaValueIdentity = identitySnapshot
    ?.let { identity -> FantasiaIaaValueIdentity(identity.userId, identity.deviceId) }
    ?: fallback()
