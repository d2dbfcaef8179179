/*
 * Exit reasons for the chat-limit sheet. wireValue is reported as close_reason.
 */
package com.zenlefen.kb_project.ui.chatlimit

enum class ChatLimitSheetExit(val wireValue: String) {
    Dismiss("dismiss"),
    Subscribe("subscribe"),
    WatchAd("watch_ad"),
}
