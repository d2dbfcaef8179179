/*
 * Decides once whether the app counts as a new install and when it was installed, then saves that
 * answer so later calls return the stored state unchanged. System install times decide it when
 * they have a positive first-install time. Otherwise it falls back to the first IAA init time, or
 * 0, and is never marked new.
 */
package com.zenlefen.kb_iaa

class FantasiaIaaValueInstallStateResolver(
    private val storage: FantasiaIaaValueInstallMetadataStore,
    private val systemInstallTimes: () -> FantasiaSystemInstallTimes?,
) {
    fun resolve(): FantasiaIaaValueInstallState {
        storage.loadInstallState()?.let { return it }
        val systemTimes = systemInstallTimes()?.takeIf { it.firstInstallTimeMs > 0L }
        // A new install is one first installed after the rollout and never updated since.
        val resolved = if (systemTimes != null) {
            FantasiaIaaValueInstallState(
                isNewInstall = systemTimes.firstInstallTimeMs >= VALUE_EVENT_ROLLOUT_AT_MS &&
                    systemTimes.firstInstallTimeMs == systemTimes.lastUpdateTimeMs,
                installAtMs = systemTimes.firstInstallTimeMs,
            )
        } else {
            FantasiaIaaValueInstallState(
                isNewInstall = false,
                installAtMs = storage.loadFirstIaaInitAtMs() ?: 0L,
            )
        }
        storage.saveInstallState(resolved)
        return resolved
    }

    companion object {
        const val VALUE_EVENT_ROLLOUT_AT_MS: Long = 1_785_686_400_000L
    }
}
