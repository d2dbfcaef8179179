/*
 * Overall status plus per-state counts for one finished batch of tracked images.
 */
package com.zenlefen.kb_home.tracking

data class HomeImageLoadSummary(
    val status: HomeImageBatchStatus,
    val trackedCount: Int,
    val successCount: Int,
    val failureCount: Int,
    val timeoutCount: Int,
    val hasGif: Boolean,
)
