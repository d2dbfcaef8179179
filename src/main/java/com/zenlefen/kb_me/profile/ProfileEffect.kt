/*
 * One-shot outcomes the profile logic reports: a finished rename or delete, a chat ready to open,
 * or a failed ProfileOperation.
 */
package com.zenlefen.kb_me.profile

import com.zenlefen.kb_common.bean.DialogUeBean

sealed interface ProfileEffect {
    data object UserNameUpdated : ProfileEffect
    data object BotDeleted : ProfileEffect
    data class ChatReady(
        val intent: AssetChatNavigationIntent,
        val dialogue: DialogUeBean,
        val routeSource: Int
    ) : ProfileEffect
    data class Error(val operation: ProfileOperation) : ProfileEffect
}
