/*
 * Outcome of sending tracking events: success, or failure with an optional code.
 */
package com.zenlefen.kb_common.growth

sealed interface GrowthTrackResult {
    data object Success : GrowthTrackResult

    data class Failure(val code: Int? = null) : GrowthTrackResult
}
