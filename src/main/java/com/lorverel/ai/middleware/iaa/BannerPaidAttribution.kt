/*
 * Finds the banner revenue context for a paid event, or queues the event until its attempt's
 * request is activated. contextFor answers directly when possible, and drainMatched later pairs
 * the queued events of an attempt with that activated context. Every result passes the shared
 * identity gate, which skips the same paid object reported twice in a row.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsStatus

internal class BannerPaidAttribution(
    private val contexts: BannerRevenueContextStore,
    private val identityGate: BannerPaidIdentityGate,
) {
    /**
     * Arrival-ordered queue, capped at MAX_PENDING_PAID by evicting the oldest entry.
     */
    private val pending = mutableListOf<PendingPaid>()

    internal fun clear() {
        pending.clear()
        identityGate.clear()
    }

    internal fun contextFor(
        paid: AdsStatus.Paid,
        pendingAttempt: BannerPaidAttempt? = null,
    ): BannerRevenueContext? {
        val requestId = pendingAttempt?.requestId
        // Without an attempt there is no relation check, so the lookup goes straight to
        // contexts.contextFor(paid).
        val directContext = when (
            requestId?.let { contexts.stagedMaterialRelation(it, paid) }
        ) {
            // Staged material not yet activated: wait for activation via the pending queue.
            BannerPaidMaterialRelation.Same,
            BannerPaidMaterialRelation.Unknown,
            -> null
            BannerPaidMaterialRelation.Different -> {
                // Different material returns here without queuing, searching activated contexts
                // under any other request.
                val activatedContext = contexts.activatedIdentityContextFor(
                    paid = paid,
                    excludingRequestId = requestId!!,
                )
                return activatedContext?.takeIf { identityGate.shouldReport(paid) }
            }
            null -> contexts.contextFor(paid)
        }
        if (directContext == null) {
            // The same paid object (by reference) with an equal attempt is queued only once.
            if (pendingAttempt != null &&
                pending.none { it.paid === paid && it.attempt == pendingAttempt }
            ) {
                pending += PendingPaid(paid, pendingAttempt)
                // For example, the ninth entry evicts the first.
                if (pending.size > MAX_PENDING_PAID) {
                    pending.removeAt(0)
                }
            }
            return null
        }
        return directContext.takeIf { identityGate.shouldReport(paid) }
    }

    internal fun drainMatched(attempt: BannerPaidAttempt): List<AttributedBannerPaid> {
        val matched = mutableListOf<AttributedBannerPaid>()
        val iterator = pending.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.attempt != attempt) continue
            // Until this request is activated, its items stay queued.
            val context = contexts.activatedByRequestId(attempt.requestId) ?: continue
            iterator.remove()
            // The item is already removed, so one rejected by the gate is dropped rather than
            // retried.
            if (identityGate.shouldReport(item.paid)) {
                matched += AttributedBannerPaid(item.paid, context)
            }
        }
        return matched
    }

    internal fun discardPending() {
        pending.clear()
    }

    private data class PendingPaid(
        val paid: AdsStatus.Paid,
        val attempt: BannerPaidAttempt,
    )

    private companion object {
        const val MAX_PENDING_PAID = 8
    }
}
