/*
 * Holds one search record: character name, owner user id, timestamps, deleted flag.
 */
package com.zenlefen.kb_home.bean

data class SearchBean(
    val characterName: String,
    val createdAt: String,
    val deleted: Boolean,
    val id: Int,
    val updatedAt: String,
    val userId: Int
)
