/*
 * Carries a required messageId; useFreeTimes defaults to true when omitted.
 */
package com.zenlefen.kb_project.bean

data class RequestPloPhotoBean(
    val messageId: String,
    val useFreeTimes: Boolean = true,
)
