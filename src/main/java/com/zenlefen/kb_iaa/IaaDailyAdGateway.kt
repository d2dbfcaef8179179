/*
 * Two ad slots, check-in double and daily task, each with suspending preload and show calls and a
 * plain inventory-tracking call; refreshCheckInDoubleOffer suspends and returns an
 * IaaCheckInDoubleOffer.
 */
package com.zenlefen.kb_iaa

interface IaaDailyAdGateway {
    suspend fun preloadCheckInDoubleAd(): IaaDailyAdPreloadResult

    suspend fun showCheckInDoubleAd(): IaaDailyAdResult

    suspend fun preloadDailyTaskAd(): IaaDailyAdPreloadResult

    suspend fun showDailyTaskAd(): IaaDailyAdResult

    suspend fun refreshCheckInDoubleOffer(): IaaCheckInDoubleOffer

    fun trackCheckInDoubleInventory(isShow: Boolean)

    fun trackDailyTaskInventory(isShow: Boolean)
}
