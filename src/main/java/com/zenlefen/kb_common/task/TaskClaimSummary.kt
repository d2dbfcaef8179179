/*
 * Pairs the total of claimable gems with whether any reward is claimable.
 */
package com.zenlefen.kb_common.task

data class TaskClaimSummary(
    val claimableGemsTotal: Long,
    val hasClaimable: Boolean
)
