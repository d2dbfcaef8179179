/*
 * Persists per-identity impression counters and fired signals, keyed by the identity hash the
 * processor passes.
 */
package com.zenlefen.kb_iaa

interface FantasiaIaaValueEventStateStore {
    fun load(identityKey: String): FantasiaIaaValueIdentityState
    fun save(identityKey: String, state: FantasiaIaaValueIdentityState)
}
