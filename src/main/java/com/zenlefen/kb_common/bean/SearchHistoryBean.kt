/*
 * Search history row tied to a userId, with timestamps kept as strings.
 */
package com.zenlefen.kb_common.bean

data class SearchHistoryBean(
    val characterName: String,
    val createdAt: String,
    val deleted: Boolean,
    val id: Int,
    val updatedAt: String,
    val userId: Int
)
