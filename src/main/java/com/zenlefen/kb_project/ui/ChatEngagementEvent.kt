/*
 * Event id strings for chat engagement analytics, mostly paired show and click events for each tip
 * or prompt, plus a single continue click.
 */
package com.zenlefen.kb_project.ui

object ChatEngagementEvent {
    const val PRO_SHOW = "chatmsg_pro_show"
    const val PRO_CLICK = "chatmsg_pro_click"
    const val HOT_SHOW = "chat_hot_model_tips_show"
    const val RPG_SHOW = "chat_rpg_model_tips_show"
    const val HOT_CLICK = "chat_hot_model_tips_click"
    const val RPG_CLICK = "chat_rpg_model_tips_click"
    const val MEMORY_SHOW = "chat_memory_tips_show"
    const val MEMORY_CLICK = "chat_memory_tips_click"
    const val UNLOCK_ALL_SHOW = "chat_unlockall_show"
    const val UNLOCK_ALL_CLICK = "chat_unlockall_click"
    const val UNLOCK_ALL_POP_SHOW = "chat_unlockallpop_show"
    const val UNLOCK_ALL_POP_CLICK = "chat_unlockallpop_click"
    const val CONTINUE_CLICK = "message_continue_click"
}
