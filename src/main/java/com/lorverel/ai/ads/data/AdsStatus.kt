/*
 * Models each step of an ad's lifecycle as one closed set of states. The states run from idle
 * through loading, showing and impression to reward, success or error, plus a paid event that
 * carries revenue fields.
 */
package com.lorverel.ai.ads.data

sealed class AdsStatus {
    data object Idle : AdsStatus()
    data object Loading : AdsStatus()
    data object Loaded : AdsStatus()
    data object Showing : AdsStatus()
    data object Impression : AdsStatus()
    data object Preloading : AdsStatus()

    data class Paid(
        val valueMicros: Long,
        val currencyCode: String,
        val precision: String,
        val adNetwork: String,

        val adapter: String? = null,
        val sourceId: String? = null,
        val respondsId: String? = null
    ) : AdsStatus()

    data object RewardEarned : AdsStatus()

    data object Success : AdsStatus()

    /**
     * appWentBackground defaults to null, which is distinct from false, and isShowError defaults
     * to false unless the caller sets it.
     */
    data class Error(
        val message: String,
        val code: Int,
        val appWentBackground: Boolean? = null,
        val isShowError: Boolean = false
    ) : AdsStatus()

}
