/*
 * Keeps per-identity impression counters, triggered signals and install metadata in one
 * java.util.Properties file. Identity values use keys prefixed "identity.<key>." and install
 * values use "install." keys. Every public method holds one per-instance lock, so reads and
 * updates through an instance never interleave. Each update reloads the whole file, changes only
 * its own keys, and rewrites the file in full, so unrelated entries survive. Missing or malformed
 * values fall back to defaults and never throw.
 */
package com.zenlefen.kb_iaa

import android.util.AtomicFile
import android.util.Log
import java.io.File
import java.util.Properties

/**
 * Stores IAA value event state as properties in an atomically written file.
 */
class NoBackupFantasiaIaaValueEventStorage(
    file: File
) : FantasiaIaaValueEventStateStore, FantasiaIaaValueInstallMetadataStore {
    /**
     * AtomicFile writes to a separate file that replaces the base file only on finishWrite, so an
     * interrupted write leaves the previous contents readable.
     */
    private val atomicFile = AtomicFile(file)
    /**
     * Serializes the read-modify-write cycle; two unguarded saves could both read the old file,
     * and the later write would drop the other's keys.
     */
    private val lock = Any()

    /**
     * Any counter that is absent or not an integer loads as 0, so an unknown identity yields an
     * all-zero state with no signals.
     */
    override fun load(identityKey: String): FantasiaIaaValueIdentityState {
        synchronized(lock) {
            val props = readProperties()
            val prefix = identityPrefix(identityKey)
            // Triggered signals are comma-separated enum names; blank segments and unknown names
            // are dropped and repeats collapse into the set.
            return FantasiaIaaValueIdentityState(
                totalImpressions =
                    props.getProperty("${prefix}total")?.toIntOrNull() ?: 0,
                rewardedImpressions =
                    props.getProperty("${prefix}rewarded")?.toIntOrNull() ?: 0,
                interstitialImpressions =
                    props.getProperty("${prefix}interstitial")?.toIntOrNull() ?: 0,
                d0Impressions =
                    props.getProperty("${prefix}d0")?.toIntOrNull() ?: 0,
                triggeredSignals =
                    props
                        .getProperty("${prefix}triggered")
                        .orEmpty()
                        .split(',')
                        .filter(String::isNotBlank)
                        .mapNotNull { raw ->
                            FantasiaIaaValueSignal.entries.firstOrNull { signal -> signal.name == raw }
                        }
                        .toSet()
            )
        }
    }

    /**
     * Overwrites only this identity's five keys; an empty signal set is stored as an empty string,
     * which load reads back as an empty set.
     */
    override fun save(
        identityKey: String,
        state: FantasiaIaaValueIdentityState
    ) {
        synchronized(lock) {
            updateProperties { props ->
                val prefix = identityPrefix(identityKey)
                props.setProperty("${prefix}total", state.totalImpressions.toString())
                props.setProperty("${prefix}rewarded", state.rewardedImpressions.toString())
                props.setProperty("${prefix}interstitial", state.interstitialImpressions.toString())
                props.setProperty("${prefix}d0", state.d0Impressions.toString())
                props.setProperty(
                    "${prefix}triggered",
                    state.triggeredSignals.joinToString(",") { signal -> signal.name }
                )
            }
        }
    }

    override fun loadInstallState(): FantasiaIaaValueInstallState? {
        synchronized(lock) {
            val props = readProperties()
            // Only the exact "true" marker counts; a fresh or unreadable file returns null,
            // meaning no install state has been saved.
            if (props.getProperty(KEY_INSTALL_RESOLVED) != "true") {
                return null
            }
            // The nullable toBoolean is true only for "true", ignoring case; a missing key gives
            // false.
            val isNew = props.getProperty(KEY_IS_NEW_INSTALL).toBoolean()
            val atMs = props.getProperty(KEY_INSTALL_AT_MS)?.toLongOrNull() ?: 0L
            return FantasiaIaaValueInstallState(
                isNewInstall = isNew,
                installAtMs = atMs
            )
        }
    }

    override fun saveInstallState(state: FantasiaIaaValueInstallState) {
        synchronized(lock) {
            updateProperties { props ->
                props.setProperty(KEY_IS_NEW_INSTALL, state.isNewInstall.toString())
                props.setProperty(KEY_INSTALL_AT_MS, state.installAtMs.toString())
                props.setProperty(KEY_INSTALL_RESOLVED, "true")
            }
        }
    }

    /**
     * Null when no time was ever recorded or the stored value is not a number.
     */
    override fun loadFirstIaaInitAtMs(): Long? {
        synchronized(lock) {
            return readProperties()
                .getProperty(KEY_FIRST_IAA_INIT_AT_MS)
                ?.toLongOrNull()
        }
    }

    override fun recordFirstIaaInitAtMs(nowMs: Long) {
        synchronized(lock) {
            updateProperties { props ->
                val existing = props.getProperty(KEY_FIRST_IAA_INIT_AT_MS)
                // The first recorded value wins: calls with 1000 and then 2000 keep 1000, although
                // the file is still rewritten each time.
                if (existing.isNullOrBlank()) {
                    props.setProperty(KEY_FIRST_IAA_INIT_AT_MS, nowMs.toString())
                }
            }
        }
    }

    /**
     * An absent file yields empty properties; a read error is logged and swallowed, returning
     * whatever was loaded before it.
     */
    private fun readProperties(): Properties {
        val props = Properties()
        if (!atomicFile.baseFile.exists()) {
            return props
        }
        runCatching {
            atomicFile.openRead().use(props::load)
        }.onFailure { error ->
            Log.e(TAG, "Failed to read IAA value event state", error)
        }
        return props
    }

    /**
     * Callers must already hold the lock; creating the parent directory first lets startWrite open
     * its file in a fresh location.
     */
    private fun updateProperties(block: (Properties) -> Unit) {
        val props = readProperties()
        block(props)
        atomicFile.baseFile.parentFile?.mkdirs()
        val output = atomicFile.startWrite()
        try {
            props.store(output, null)
            atomicFile.finishWrite(output)
        } catch (t: Throwable) {
            // Discards the partial write and keeps the old base file, then rethrows so the caller
            // sees the failure.
            atomicFile.failWrite(output)
            throw t
        }
    }

    /**
     * For example, key "abc" gives "identity.abc.", so its total is stored under
     * "identity.abc.total".
     */
    private fun identityPrefix(identityKey: String): String = "identity.$identityKey."

    private companion object {
        const val TAG = "FantasiaAdjustIaa"
        const val KEY_INSTALL_RESOLVED = "install.resolved"
        const val KEY_IS_NEW_INSTALL = "install.is_new"
        const val KEY_INSTALL_AT_MS = "install.at_ms"
        const val KEY_FIRST_IAA_INIT_AT_MS = "install.first_iaa_init_at_ms"
    }
}
