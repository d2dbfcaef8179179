/*
 * Holds a title, subtitle and two button labels, each defaulting empty.
 */
package com.zenlefen.kb_common.bean

data class NotificationPermissionScreenVO(
    val allowButton: String = "",
    val maybeLaterButton: String = "",
    val subtitle: String = "",
    val title: String = ""
)
