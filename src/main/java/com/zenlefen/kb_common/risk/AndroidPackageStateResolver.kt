/*
 * Reports whether a package is present by asking the platform package manager for its info and
 * mapping the outcome to a three-way state, choosing the lookup overload by API level.
 */
package com.zenlefen.kb_common.risk

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class AndroidPackageStateResolver(context: Context) : PackageStateResolver {
    private val packageManager: PackageManager = context.applicationContext.packageManager

    override fun resolve(packageName: String): InstalledPackageState =
        try {
            // The returned info is discarded; only whether the lookup throws matters.
            getPackageInfo(packageName)
            InstalledPackageState.INSTALLED
        } catch (e: PackageManager.NameNotFoundException) {
            InstalledPackageState.NOT_INSTALLED
        } catch (e: SecurityException) {
            // Lookup failures other than a missing name, including SecurityException, become
            // UNKNOWN rather than not installed.
            InstalledPackageState.UNKNOWN
        } catch (e: Exception) {
            InstalledPackageState.UNKNOWN
        }

    private fun getPackageInfo(packageName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(0),
            )
            return
        }
        getPackageInfoLegacy(packageName)
    }

    @Suppress("DEPRECATION")
    private fun getPackageInfoLegacy(packageName: String) {
        packageManager.getPackageInfo(packageName, 0)
    }
}
