/*
 * Runs each contract package through the resolver and returns the installed names, the number of
 * definite answers and the injected clock's time.
 */
package com.zenlefen.kb_common.risk

class InstalledAppProbe(
    private val resolver: PackageStateResolver,
    private val nowMillis: () -> Long,
) {
    fun probe(): InstalledAppProbeSnapshot {
        val found = mutableListOf<String>()
        // Counts packages whose state could be resolved; UNKNOWN ones are skipped.
        var resolvedCount = 0

        for (packageId in InstalledAppProbeContract.PACKAGES) {
            when (resolver.resolve(packageId)) {
                InstalledPackageState.INSTALLED -> {
                    found.add(packageId)
                    resolvedCount++
                }
                InstalledPackageState.NOT_INSTALLED -> resolvedCount++
                InstalledPackageState.UNKNOWN -> Unit
            }
        }

        // With 15 packages, 3 found, 10 absent and 2 UNKNOWN, the snapshot holds 3 names and a
        // count of 13.
        return InstalledAppProbeSnapshot(
            found,
            resolvedCount,
            nowMillis(),
        )
    }
}
