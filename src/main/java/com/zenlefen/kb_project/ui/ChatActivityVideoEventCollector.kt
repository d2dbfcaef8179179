/*
 * Applies video generation events to the open chat screen, with emit called once per event
 * collected from the flow. Every branch first compares the event's dialogue ID with the activity's
 * current dialogue and ignores events for any other dialogue. Accepted requests insert or update
 * the video message and start the progress ticker, while task updates and timeouts patch messages
 * already in the adapter. Gem shortages and failures clear the source message's generating flag
 * and the waiting state, and a gem shortage also opens the purchase route.
 */
package com.zenlefen.kb_project.ui

import com.zenlefen.kb_common.bean.VideoGenerationEvent
import com.zenlefen.kb_common.bean.VideoGenerationRequestType
import com.zenlefen.kb_common.util.ARouterUtil.toProOrGod
import kotlinx.coroutines.flow.FlowCollector

/**
 * 聊天视频生成功能
 */
class ChatActivityVideoEventCollector(
    private val activity: ChatActivity
) : FlowCollector<VideoGenerationEvent> {
    override suspend fun emit(event: VideoGenerationEvent) {
        when (event) {
            is VideoGenerationEvent.RequestAccepted -> {
                // A return here leaves emit entirely; inside this when it has the same effect as
                // skipping the rest of the branch.
                if (event.request.dialogueId != activity.mDialogUeBean.dialogueId) return
                val position = with(activity) {
                    messageAdapter.upsertGeneratedVideoMessage(
                        sourceMessageId = event.request.sourceMessageId,
                        snapshot = event.message,
                        botId = mBotId
                    )
                }
                // A negative position means the adapter reported no row, so nothing is scrolled;
                // only CREATE requests move the list, and other request types update in place
                // without scrolling.
                if (position >= 0 && event.request.type == VideoGenerationRequestType.CREATE) {
                    with(activity) {
                        smoothScrollToPosition(position)
                    }
                }
                // The ticker is started for every accepted request in this dialogue, even when no
                // row position was returned.
                with(activity) {
                    ensureGeneratedVideoProgressTicker()
                }
                with(activity) {
                    setWaitingForMessage(false)
                }
            }

            is VideoGenerationEvent.TaskUpdated -> {
                if (event.task.dialogueId == activity.mDialogUeBean.dialogueId) {
                    with(activity) {
                        applyGeneratedVideoTaskUpdate(event.task)
                    }
                }
            }

            is VideoGenerationEvent.TaskTimedOut -> {
                if (event.dialogueId == activity.mDialogUeBean.dialogueId) {
                    with(activity) {
                        messageAdapter.markGeneratedVideoTimedOut(event.messageId, event.taskId)
                    }
                }
            }

            is VideoGenerationEvent.InsufficientGems -> {
                if (event.request.dialogueId != activity.mDialogUeBean.dialogueId) return
                with(activity) {
                    messageAdapter.setGeneratedVideoSourceInProgress(
                        sourceMessageId = event.request.sourceMessageId,
                        isGenerating = false
                    )
                }
                with(activity) {
                    setWaitingForMessage(false)
                }
                // The rejected request is saved on the activity before the purchase route opens,
                // so it stays available to the activity after navigation.
                activity.pendingVideoGenerationPurchase = event.request
                with(activity) {
                    toProOrGod(
                        activity,
                        isVip(),
                        60,
                        1018,
                        activity.mBotId,
                        activity.mDialogUeBean.dialogueId
                    )
                }
            }

            is VideoGenerationEvent.RequestFailed -> {
                if (event.request.dialogueId != activity.mDialogUeBean.dialogueId) return
                with(activity) {
                    messageAdapter.setGeneratedVideoSourceInProgress(
                        sourceMessageId = event.request.sourceMessageId,
                        isGenerating = false
                    )
                }
                with(activity) {
                    setWaitingForMessage(false)
                }
            }
        }
    }

}
