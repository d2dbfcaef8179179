/*
 * Holds the overall image result with how many images were tracked and their per-state counts.
 */
package com.zenlefen.kb_common.performance

data class InitialImageLoadSummary(
    val result: PageLoadImageResult,
    val trackedCount: Int,
    val successCount: Int,
    val failureCount: Int,
    val timeoutCount: Int
)
