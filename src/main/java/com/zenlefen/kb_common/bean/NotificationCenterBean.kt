/*
 * Summarizes notifications with a title, optional publish time and unread count.
 */
package com.zenlefen.kb_common.bean

data class NotificationCenterBean(
    val isInitialData: Boolean,
    val publishTime: String?,
    val title: String,
    val unreadCount: Int
)
