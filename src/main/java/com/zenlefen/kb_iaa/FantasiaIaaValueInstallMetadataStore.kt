/*
 * Loads and saves the resolved install state and the first IAA init time; either load may return
 * null.
 */
package com.zenlefen.kb_iaa

interface FantasiaIaaValueInstallMetadataStore {
    fun loadInstallState(): FantasiaIaaValueInstallState?

    fun saveInstallState(state: FantasiaIaaValueInstallState)

    fun loadFirstIaaInitAtMs(): Long?

    fun recordFirstIaaInitAtMs(nowMs: Long)
}
