/*
 * Failure returned when a fetch finishes after its generation was superseded.
 */
package com.zenlefen.kb_common.task

internal class StaleTaskClaimSummaryResponseException :
    IllegalStateException("Task claim summary response belongs to an earlier user generation")
