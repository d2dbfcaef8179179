/*
 * Describes one notification, and is Serializable so it can pass through Java serialization.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class NotifyBean(
    val body: String,
    val createdAt: String,
    val id: Long,
    var isRead: Boolean,
    val notifyId: Long,
    val publishAt: String,
    val title: String,
    val updatedAt: String,
    val userId: Long
) : Serializable
