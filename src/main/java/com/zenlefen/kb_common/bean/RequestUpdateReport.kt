/*
 * Holds a Long id with a list of report reason strings.
 */
package com.zenlefen.kb_common.bean

data class RequestUpdateReport(
    val id: Long,
    val reportReason: List<String>
)
