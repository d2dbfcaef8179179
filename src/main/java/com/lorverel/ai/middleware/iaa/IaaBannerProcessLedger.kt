/*
 * Deduplicates and buffers banner paid-revenue events keyed by provider, ad unit, material
 * generation and sequence, with every public call synchronized on the instance. accept passes
 * events through the identity gate and a bounded seen-set, stage parks events in a bounded pending
 * map, and drain hands a context the staged events matching its provider, unit and generation. An
 * identity change wipes contexts, gate and both paid collections so no paid state crosses
 * identities.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsBannerPaidEvent
import com.lorverel.ai.ads.data.AdsStatus

internal class IaaBannerProcessLedger {
    /**
     * Null until the first updateIdentity and again after clear; while null, no snapshot counts as
     * changed.
     */
    private var activeIdentitySnapshot: IaaAdIdentitySnapshot? = null
    internal val contexts = BannerRevenueContextStore()
    internal val identityGate = BannerPaidIdentityGate()
    private val seenPaid = LinkedHashSet<PaidKey>()
    private val pendingPaid = LinkedHashMap<PaidKey, AdsBannerPaidEvent>()

    // Returns true only the first time a paid event is seen; the oldest keys are evicted past the limit.
    @Synchronized
    internal fun accept(
        provider: IaaProvider,
        adUnitId: String,
        event: AdsBannerPaidEvent,
    ): Boolean {
        if (!identityGate.shouldReport(event.paid)) return false
        val key = event.paidKey(provider, adUnitId)
        if (!seenPaid.add(key)) return false
        // LinkedHashSet keeps insertion order, so adding the 65th distinct key removes exactly the
        // oldest one, leaving 64.
        while (seenPaid.size > MAX_SEEN_PAID) {
            seenPaid.remove(seenPaid.first())
        }
        return true
    }

    @Synchronized
    internal fun updateIdentity(identitySnapshot: IaaAdIdentitySnapshot): Boolean {
        // The first snapshot after null is not a change, so it is stored without clearing paid
        // state.
        val identityChanged = activeIdentitySnapshot?.let { previous -> previous != identitySnapshot } == true
        activeIdentitySnapshot = identitySnapshot
        if (identityChanged) {
            clearPaidState()
            return true
        }
        return false
    }

    @Synchronized
    internal fun hasIdentityChanged(identitySnapshot: IaaAdIdentitySnapshot): Boolean =
        activeIdentitySnapshot?.let { previous -> previous != identitySnapshot } == true

    @Synchronized
    internal fun reusableContext(
        provider: IaaProvider,
        adUnitId: String,
        materialGeneration: Long,
        identitySnapshot: IaaAdIdentitySnapshot,
    ): BannerCachedAttemptContext? {
        // Any mismatch, including no active snapshot yet, yields null instead of a context cached
        // under another identity.
        if (activeIdentitySnapshot != identitySnapshot) return null
        return contexts.reusableForMaterial(provider, adUnitId, materialGeneration, identitySnapshot)
    }

    // Holds paid events until a matching context can take them; the oldest are dropped past the limit.
    @Synchronized
    internal fun stage(
        provider: IaaProvider,
        adUnitId: String,
        event: AdsBannerPaidEvent,
    ) {
        // Restaging an existing key replaces its event but keeps its original position in eviction
        // order.
        pendingPaid[event.paidKey(provider, adUnitId)] = event
        while (pendingPaid.size > MAX_PENDING_PAID) {
            pendingPaid.remove(pendingPaid.keys.first())
        }
    }

    @Synchronized
    internal fun drain(context: BannerRevenueContext): List<AdsStatus.Paid> {
        // A context without a material generation cannot match any staged key, so it gets nothing
        // and the buffer is left untouched.
        val materialGeneration = context.materialGeneration ?: return emptyList()
        val staged = pendingPaid.filterKeys { key ->
            key.provider == context.provider &&
                key.adUnitId == context.adUnitId &&
                key.materialGeneration == materialGeneration
        }
        // Matched entries are removed, so each staged event is delivered by at most one drain
        // call.
        staged.keys.forEach(pendingPaid::remove)
        return staged.values.map(AdsBannerPaidEvent::paid)
    }

    @Synchronized
    internal fun clearPaidHistory() {
        clearPaidState()
    }

    @Synchronized
    internal fun clear() {
        // Unlike clearPaidHistory, this also forgets the identity, so the next updateIdentity is
        // treated as a first snapshot.
        activeIdentitySnapshot = null
        clearPaidState()
    }

    private fun clearPaidState() {
        contexts.clear()
        identityGate.clear()
        seenPaid.clear()
        pendingPaid.clear()
    }

    private fun AdsBannerPaidEvent.paidKey(provider: IaaProvider, adUnitId: String): PaidKey =
        PaidKey(
            provider = provider,
            adUnitId = adUnitId,
            materialGeneration = materialGeneration,
            sequence = sequence,
        )

    private data class PaidKey(
        val provider: IaaProvider,
        val adUnitId: String,
        val materialGeneration: Long,
        val sequence: Long,
    )

    private companion object {
        const val MAX_SEEN_PAID = 64
        const val MAX_PENDING_PAID = 16
    }
}
