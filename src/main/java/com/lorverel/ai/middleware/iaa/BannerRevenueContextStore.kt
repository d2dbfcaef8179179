/*
 * Tracks banner revenue contexts in two stages: stage files a context under its request id, and
 * promote moves it to the front of a newest-first activated list capped at eight entries, so
 * promote must follow stage for the same id. Paid events are matched to an activated context by
 * the provider's material id, which is the response id for Admob and the source id for
 * AppLovinMax. The newest activated context is a fallback only when the paid event lacks that id.
 * Cache reuse checks staged contexts before activated ones.
 */
package com.lorverel.ai.middleware.iaa

import com.lorverel.ai.ads.data.AdsStatus

internal class BannerRevenueContextStore {
    /**
     * Newest first; index 0 is the active context, and promote drops entries from the end once the
     * cap is passed.
     */
    private val activated = ArrayList<BannerRevenueContext>()
    /**
     * Insertion-ordered; staging an existing request id replaces its context but keeps its
     * original position.
     */
    private val staged = LinkedHashMap<String, BannerRevenueContext>()

    internal val active: BannerRevenueContext?
        get() = activated.firstOrNull()

    internal fun activatedByRequestId(requestId: String): BannerRevenueContext? =
        activated.firstOrNull { it.requestId == requestId }

    internal fun activatedForMaterial(
        provider: IaaProvider,
        adUnitId: String,
        materialGeneration: Long,
    ): BannerRevenueContext? =
        activated.firstOrNull {
            it.provider == provider && it.adUnitId == adUnitId && it.materialGeneration == materialGeneration
        }

    internal fun activatedIdentityContextFor(
        paid: AdsStatus.Paid,
        excludingRequestId: String? = null,
    ): BannerRevenueContext? =
        activated.firstOrNull { it.requestId != excludingRequestId && matches(it, paid) }

    /**
     * Example: with an Admob active context, a paid event whose respondsId matches no activated
     * context returns null rather than the active context, so revenue carrying some other id is
     * never pinned to the current banner.
     */
    internal fun contextFor(paid: AdsStatus.Paid): BannerRevenueContext? {
        activatedIdentityContextFor(paid)?.let { return it }
        val current = active ?: return null
        if (!current.hasMaterialIdentity(paid)) return current
        return null
    }

    internal fun stage(context: BannerRevenueContext) {
        staged[context.requestId] = context
    }

    internal fun promote(requestId: String): BannerRevenueContext? {
        val context = staged.remove(requestId) ?: return null
        // Removes any earlier copy of the same request so it appears only once in the list.
        activated.removeAll { it.requestId == requestId }
        activated.add(0, context)
        while (activated.size > MAX_ACTIVATED_CONTEXTS) {
            activated.removeAt(activated.lastIndex)
        }
        return context
    }

    internal fun discardStaged() {
        staged.clear()
    }

    private fun BannerRevenueContext.hasMaterialIdentity(paid: AdsStatus.Paid): Boolean =
        when (provider) {
            IaaProvider.Admob -> paid.respondsId.isNullOrBlank().not()
            IaaProvider.AppLovinMax -> paid.sourceId.isNullOrBlank().not()
        }

    private fun matches(context: BannerRevenueContext, paid: AdsStatus.Paid): Boolean =
        when (context.provider) {
            IaaProvider.Admob -> {
                val paidResponseId = paid.respondsId?.takeIf { it.isNotBlank() }
                val contextResponseId = context.adInfo?.responseId?.takeIf { it.isNotBlank() }
                paidResponseId != null && paidResponseId == contextResponseId
            }
            IaaProvider.AppLovinMax -> {
                val paidSourceId = paid.sourceId?.takeIf { it.isNotBlank() }
                val contextSourceId = context.adInfo?.sourceId?.takeIf { it.isNotBlank() }
                paidSourceId != null && paidSourceId == contextSourceId
            }
        }

    private companion object {
        const val MAX_ACTIVATED_CONTEXTS = 8
    }

    /**
     * Returns Unknown when either side's id is null or blank, and returns null only when nothing
     * is staged under the request id.
     */
    internal fun stagedMaterialRelation(requestId: String, paid: AdsStatus.Paid): BannerPaidMaterialRelation? {
        val context = staged[requestId] ?: return null
        val stagedId = when (context.provider) {
            IaaProvider.Admob -> context.adInfo?.responseId
            IaaProvider.AppLovinMax -> context.adInfo?.sourceId
        }?.takeIf { it.isNotBlank() }
        val paidId = when (context.provider) {
            IaaProvider.Admob -> paid.respondsId
            IaaProvider.AppLovinMax -> paid.sourceId
        }?.takeIf { it.isNotBlank() }
        if (stagedId == null || paidId == null) return BannerPaidMaterialRelation.Unknown
        return if (stagedId == paidId) BannerPaidMaterialRelation.Same else BannerPaidMaterialRelation.Different
    }

    internal fun reusableForMaterial(
        provider: IaaProvider,
        adUnitId: String,
        materialGeneration: Long,
        identitySnapshot: IaaAdIdentitySnapshot,
    ): BannerCachedAttemptContext? {
        fun BannerRevenueContext.isReusable(): Boolean =
            this.provider == provider &&
                this.adUnitId == adUnitId &&
                this.materialGeneration == materialGeneration &&
                this.identitySnapshot == identitySnapshot
        // Staged contexts have not reported an impression yet. The most recently inserted staged
        // match wins, and only then is the newest activated match used.
        val staged = staged.values.lastOrNull { it.isReusable() }
        if (staged != null) return BannerCachedAttemptContext(staged, impressionReported = false)
        val activated = activated.firstOrNull { it.isReusable() }
        if (activated != null) return BannerCachedAttemptContext(activated, impressionReported = true)
        return null
    }

    internal fun clear() {
        activated.clear()
        staged.clear()
    }
}
