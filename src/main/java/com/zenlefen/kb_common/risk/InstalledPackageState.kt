/*
 * Types of the installed-app probe: a state for each package, a resolver from package name to
 * state, and the snapshot a probe returns.
 */
package com.zenlefen.kb_common.risk

enum class InstalledPackageState { INSTALLED, NOT_INSTALLED, UNKNOWN }

fun interface PackageStateResolver {
    fun resolve(packageName: String): InstalledPackageState
}

/** One probe: the listed packages found installed, how many could be resolved, and when. */
data class InstalledAppProbeSnapshot(
    val found: List<String>,
    val resolvedCount: Int,
    val probedAtMillis: Long,
)
