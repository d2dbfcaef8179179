/*
 * Outcomes of preloading a daily ad: ready, unavailable, or failed with a message and optional
 * code.
 */
package com.zenlefen.kb_iaa

sealed interface IaaDailyAdPreloadResult {
    data object Ready : IaaDailyAdPreloadResult

    data object Unavailable : IaaDailyAdPreloadResult

    data class Failed(
        val message: String,
        val code: Int? = null
    ) : IaaDailyAdPreloadResult
}
