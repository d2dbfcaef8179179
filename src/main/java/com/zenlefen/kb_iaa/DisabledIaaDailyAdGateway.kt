package com.zenlefen.kb_iaa

/**
 * No-op ad gateway: every preload and show reports Unavailable, the double offer is never
 * available, and inventory tracking records nothing.
 */
object DisabledIaaDailyAdGateway : IaaDailyAdGateway {
    override suspend fun preloadCheckInDoubleAd(): IaaDailyAdPreloadResult {
        return IaaDailyAdPreloadResult.Unavailable
    }

    /**
     * A null baseRewardCoins goes with canShow = false, so there is no amount to show for an offer
     * that cannot be claimed.
     */
    override suspend fun refreshCheckInDoubleOffer(): IaaCheckInDoubleOffer {
        return IaaCheckInDoubleOffer(
            canShow = false,
            baseRewardCoins = null,
        )
    }

    override suspend fun showCheckInDoubleAd(): IaaDailyAdResult {
        return IaaDailyAdResult.Unavailable
    }

    override fun trackCheckInDoubleInventory(isShow: Boolean) = Unit

    override suspend fun preloadDailyTaskAd(): IaaDailyAdPreloadResult {
        return IaaDailyAdPreloadResult.Unavailable
    }

    override suspend fun showDailyTaskAd(): IaaDailyAdResult {
        return IaaDailyAdResult.Unavailable
    }

    override fun trackDailyTaskInventory(isShow: Boolean) = Unit
}
