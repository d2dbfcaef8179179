/*
 * On dialog confirm, logs a story-click tracking event tagged with the bot id and a "chat" source.
 * It then asks the shared view model to unlock the activity's next story.
 */
package com.zenlefen.kb_project.ui

import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.DialogConfirmClickBack

class ChatStoryConfirmClick(private val activity: ChatActivity) : DialogConfirmClickBack() {
    override fun onConfirmBack() {
        val eventId = StringUtils.getString(R.string.story_click)
        adjustTrackEvent(eventId, mapOf("bot_id" to activity.mBotId, "from" to "chat"))
        activity.commonViewModel.unLockStory(activity.nextStory?.id.toString())
    }
}
