/*
 * Gathers the current user's profile properties and device facts, then splits them into a mutable
 * group and a set-once group. `reportLatest` is the entry point: it builds the environment and the
 * properties, partitions them and picks the user identity. It then passes each group to
 * `profileSync.syncIfChanged` under its own snapshot key, mutable first and set-once second.
 * Snapshot values are read and written through MmkvStore lambdas.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_common.bean.UserBean

object VolcUserProfileReporter {
    private const val TAG = "VolcProfile"

    /**
     * The lambdas give the sync helper get and put access to MmkvStore string values by key.
     */
    private val profileSync = VolcUserProfileSync(
        readSnapshot = { MmkvStore.getInstance().getString(it) },
        writeSnapshot = { key, value -> MmkvStore.getInstance().putValue(key, value) }
    )

    private fun currentEnvironment(context: Context): VolcUserProfileEnvironment {
        // If the package lookup throws, the install time becomes null and the builder leaves it
        // out.
        val installTime = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        }.getOrNull()
        return VolcUserProfileEnvironment(
            country = GlobalState.currentCountry,
            installChannel = MmkvStore.getInstance().getString("important_adjust_net").orEmpty(),
            installTime = installTime,
            registerVersion = firstLaunchVersion()
        )
    }

    /**
     * Returns the version stored on the first call that found a non-blank one, so later app
     * updates do not change it. When nothing is stored, a non-blank current version is saved and
     * returned. A blank or failed lookup stores nothing and returns that value, which the builder
     * then drops.
     */
    private fun firstLaunchVersion(): String? {
        MmkvStore.getInstance().getString("volc_first_launch_version")
            ?.takeIf { it.isNotBlank() }
            ?.let { return it }

        val currentVersion = runCatching { AppUtils.getAppVersionName() }.getOrNull()
        if (!currentVersion.isNullOrBlank()) {
            MmkvStore.getInstance().putValue("volc_first_launch_version", currentVersion)
        }
        return currentVersion
    }

    /**
     * Calls are serialized so the two snapshot syncs of one call never interleave with another
     * call's. Every Throwable, including Errors, is logged and swallowed, so callers never see a
     * failure.
     */
    @Synchronized
    fun reportLatest(user: UserBean) {
        try {
            val payload = partitionVolcUserProfileProperties(
                buildVolcUserProfileProperties(user, currentEnvironment(BaseApplication.instance))
            )
            // Uses the id of the first entry with idType 2, and falls back to `user.id` when there
            // is none.
            val userIdentity = user.ids.firstOrNull { it.idType == 2 }?.id ?: user.id
            profileSync.syncIfChanged(
                snapshotKey = "volc_mutable_profile_snapshot",
                userIdentity = userIdentity,
                properties = payload.mutable,
                sync = AppLogUtils::syncUserProfile
            )
            // The set-once group keeps its own snapshot key, separate from the mutable group's
            // state.
            profileSync.syncIfChanged(
                snapshotKey = "volc_set_once_profile_snapshot",
                userIdentity = userIdentity,
                properties = payload.setOnce,
                sync = AppLogUtils::syncUserProfileOnce
            )
        } catch (error: Throwable) {
            Log.e(TAG, "Failed to set latest Volcano user profile", error)
        }
    }
}
