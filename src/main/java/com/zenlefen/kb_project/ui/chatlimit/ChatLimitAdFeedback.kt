/*
 * Four outcome kinds for chat-limit ad feedback, carrying no data.
 */
package com.zenlefen.kb_project.ui.chatlimit

enum class ChatLimitAdFeedback {
    AdUnavailable,
    PermissionUnavailable,
    ChatStillBlocked,
    ChatResumed
}
