/*
 * Holds package timestamps in milliseconds for the first install and the last update.
 */
package com.zenlefen.kb_iaa

data class FantasiaSystemInstallTimes(
    val firstInstallTimeMs: Long,
    val lastUpdateTimeMs: Long,
)
