/*
 * Event id for the chat-limit sheet show, matching the reporter's allowed list.
 */
package com.zenlefen.kb_project.ui.chatlimit

/** 增长"会话限制弹框"埋点：展示。 */
object ChatLimitPopupShowGrowthEvent {
    const val EVENT_ID = "chat_limit_popup_show"
}
