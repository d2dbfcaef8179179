/*
 * Publish request; editRecordId is nullable but has no default, so callers must pass it.
 */
package com.zenlefen.kb_common.bean

data class RequestPublishBot(
    val categoryId: Int,
    val tagIds: List<String>,
    val visibility: String,
    val editRecordId: String?
)
