/*
 * Pairs queued text with an optional GenerateMsg and its queue uptime.
 */
package com.zenlefen.kb_project.ui

import com.zenlefen.kb_project.bean.GenerateMsg

private data class PendingTextSend(
    val content: String,
    val recommendedMessage: GenerateMsg?,
    val queuedAtUptimeMillis: Long
)
