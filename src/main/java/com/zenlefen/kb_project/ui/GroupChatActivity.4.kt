package com.zenlefen.kb_project.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import app.binding.ChatMainBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.GroupDialogUeBean
import com.zenlefen.kb_common.bean.GroupMessageBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.util.ChatLimitManager
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.widget.SafeLinearLayoutManager
import com.zenlefen.kb_common.widget.SmartRefreshHelper
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.ChatGroupBotAdapter
import com.zenlefen.kb_project.adapter.GroupMessageAdapter
import com.zenlefen.kb_project.bean.MessageUtil
import com.zenlefen.kb_project.bean.MsgOperation
import com.zenlefen.kb_project.bean.RequestImageMsg

@SuppressLint("ClickableViewAccessibility", "SetTextI18n")
@RequiresApi(Build.VERSION_CODES.M)
@Route(path = "/kb_chat/ui/GroupChatActivity")
class GroupChatActivity : BaseActivity<ChatMainBinding>(), GroupMessageAdapter.OnLongClickListener,
    GroupMessageAdapter.OnChildViewClick, GroupMessageAdapter.OnSystemClickListener,
    GroupChatATPopwindow.OnPopupItemClickListener,
    GroupChatATPopwindow.OnDismissListener, ChatPopupWindow.OnPopupItemClickListener,
    ChatLimitManager.ForegroundListener {
    private var mBotId: String = ""
    internal lateinit var mDialogUeBean: GroupDialogUeBean
    internal lateinit var msgOperation: MsgOperation
    internal lateinit var messageAdapter: GroupMessageAdapter
    private lateinit var botAdapter: ChatGroupBotAdapter
    private lateinit var refreshHelper: SmartRefreshHelper
    internal lateinit var messageLayoutManager: SafeLinearLayoutManager
    private var reserveMsg3: MessageBean? = null
    var isFirst = false
    private var msgInputContent: String = ""
    private var mLastId: String? = null
    private var streamingMessagePosition = -1

    // Observes history loading, sending, refreshing and error results
    private fun initMsgObserver() {
        chatViewModel.mGroupMsgList.observe(this, object : BaseStateObserver<GroupMessageBean>(null) {
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                mBind.refreshlayout.finishRefresh()
            }

            override fun getRespSuccess() {
                super.getRespSuccess()
                mBind.refreshlayout.finishRefresh()
            }

            override fun getRespDataSuccess(it: GroupMessageBean) {
                mBind.refreshlayout.finishRefresh()
                refreshHelper = SmartRefreshHelper(mBind.refreshlayout, mBind.rvMsg, 0.2f)
                if (it.records.isNotEmpty()) {
                    if (messageAdapter.data.isEmpty()) {
                        // Reset is checked only on the first page, while the adapter is still
                        // empty. It is allowed only when at least one loaded record has speaker
                        // type 0.
                        msgOperation.canReset = it.records.any { it.speakerType == 0 }
                        setResetButton()
                    }
                }
                if (it.hasNext) {
                    mBind.refreshlayout.setEnableRefresh(true)
                } else {
                    mBind.refreshlayout.setEnableRefresh(false)
                }
                val messages = mutableListOf<MessageBean>()
                it.records.forEach {
                    // Type 3 is left as it is. Any other type goes through MessageType.fromValue,
                    // so the stored value becomes whatever that mapping returns.
                    if (it.msgType != 3) {
                        it.msgType = MessageType.fromValue(it.msgType).value
                    }
                }
                it.records.forEach {
                    // Older records that match these rules are dropped from the list. Bot images
                    // or gifts with no image content, auto photos, group user messages, type-3
                    // messages, and user continue messages are all skipped.
                    if (it.msgType == MessageType.IMAGE_MESSAGE.value && !StringUtil.isValidString(it.imgContent) && it.speakerType == 1 ||
                        it.msgType == MessageType.AUTO_PHOTO_MESSAGE.value ||
                        it.msgType == MessageType.GROUP_USER_MESSAGE.value ||
                        it.msgType == MessageType.UNKNOWN3.value ||
                        it.msgType == MessageType.GIFT_MESSAGE.value && !StringUtil.isValidString(it.imgContent) && it.speakerType == 1 ||
                        it.msgType == MessageType.CONTINUE_MESSAGE.value && it.speakerType == 0) {
                        return@forEach
                    }
                    // A text message with a blank content field but some multi-context text is
                    // shown as a system message using the first valid entry. If that first entry
                    // is not valid, the record is dropped.
                    if (it.msgType == MessageType.TEXT_MESSAGE.value && !StringUtil.isValidString(it.content) && it.mutiContext.isNotEmpty()) {
                        val text =
                            it.mutiContext.firstOrNull()?.takeIf { StringUtil.isValidString(it) }
                        if (text != null) {
                            // apply changes the record itself, so the system message is the same
                            // object as the original record, not a copy.
                            val systemMessage = it.apply {
                                it.msgType = MessageType.SYSTEM_MESSAGE.value
                                it.content = text
                            }
                            messages.add(systemMessage)
                        }
                    } else {
                        messages.add(it)
                    }
                    // This check runs after the record has already been added, and it is the last
                    // statement in the loop. It therefore removes nothing.
                    if (it.msgType == MessageType.TEXT_MESSAGE.value && it.content.isBlank() && it.imgContent.isBlank()) {
                        return@forEach
                    }
                }
                // When checkAllImage is set, every image message on this page is loaded already
                // unlocked.
                if (messages.isNotEmpty() && msgOperation.checkAllImage) {
                    messages.filter { it.msgType == MessageType.IMAGE_MESSAGE.value }.forEach {
                        it.allUnlock = true
                        it.imageUnlock = true
                    }
                }
                // The id of the first record on the page is kept. If the page is empty, an empty
                // string is kept instead.
                mLastId = if (it.records.isNotEmpty()) {
                    it.records.first().id
                } else {
                    ""
                }
                //数据处理
                if (it.hasNext) {
                    // While more pages remain, older messages go to the top and the view stays
                    // near the boundary between pages. For example, with 20 new messages it
                    // scrolls to position 19. Scenario and welcome messages are added only once
                    // the last page has arrived.
                    if (messageAdapter.data.isNotEmpty() && messages.isNotEmpty()) {
                        // Insert the older messages at the top
                        messageAdapter.addData(0, messages)
                        mBind.rvMsg.scrollToPosition(messages.size - 1)
                    } else {
                        // Otherwise replace the whole list
                        messageAdapter.setList(messages)
                        mBind.rvMsg.scrollToPosition(messageAdapter.data.size - 1)
                        messageAdapter.setLastSpeakerTypeOneIsLast()
                    }
                    // Returning here stops the scenario header from being added to a page that is
                    // not the oldest one.
                    return
                }
                //剧本
                if (StringUtil.isValidString(mDialogUeBean.chatInfo.toString())) {
                    messages.add(0, MessageUtil.addScenarioMsg(mDialogUeBean.chatInfo.toString()))
                    val txtFirstMsg = getString(R.string.txt_first_msg_group)
                    messages.add(0, MessageUtil.addScenarioMsg(txtFirstMsg, null, 1))
                    messages.add(
                        0,
                        MessageUtil.addWelcomeMsg(
                            StringUtil.getWelcomeContent(
                                this@GroupChatActivity,
                                mDialogUeBean.bots
                            )
                        )
                    )
                }
                messageAdapter.addData(0, messages)
                messageAdapter.setLastSpeakerTypeOneIsLast()
                messageAdapter.setGreetingForFirstValidMessage()
                // Only the first display animates and smooth-scrolls to the top. Later loads jump
                // to the end of the newly added block.
                if (isFirst) {
                    startMsgAnim(messages)
                    isFirst = false
                    smoothScrollToPosition(0)
                } else {
                    mBind.rvMsg.scrollToPosition(messages.size - 1)
                }
                // Load-more is turned off because this branch is reached only when hasNext is
                // false.
                mBind.refreshlayout.setEnableRefresh(false)
            }
        })
        chatViewModel.mSendGroupMsg.observe(this, object : BaseStateObserver<MessageBean>(null) {
            override fun onStreamStart() {
                Log.d("StreamParser", "STREAM_START")
                stopTimer()
                // The streaming target is the row returned by findIndexId. That index is looked up
                // again on every callback, because rows can be added or removed while streaming.
                streamingMessagePosition = messageAdapter.findIndexId()
            }

            override fun onStreaming(it: MessageBean) {
                Log.d("StreamParser", "STREAMING")
                streamingMessagePosition = messageAdapter.findIndexId()
                val currentItemCount = messageAdapter.data.size
                // Image and gift replies are not streamed as text. The placeholder takes on the
                // server id, and the content is fetched separately through getGiftImageMsg. The
                // index is used here without a range check, so a result of -1 would throw.
                if (it.msgType == MessageType.IMAGE_MESSAGE.value || it.msgType == MessageType.GIFT_MESSAGE.value) {
                    messageAdapter.data[streamingMessagePosition].id = it.id
                    msgOperation.waitMsg = true
                    chatViewModel.getGiftImageMsg(
                        RequestImageMsg(
                            mBotId,
                            mDialogUeBean.id.toString(),
                            "",
                            it.id
                        )
                    )
                    smoothScrollToPosition(messageAdapter.data.size - 1)
                    checkHaveNext(it)
                    return
                }
                if (streamingMessagePosition >= 0 && streamingMessagePosition < messageAdapter.data.size) {
                    startSteam()
                    // A non-empty id marks the final chunk. In that case the row is completed with
                    // the id and speaker. Chunks without an id are appended as partial text.
                    if (StringUtil.isValidString(it.id)) {
                        //  完成
                        if (it.msgType == MessageType.UNKNOWN3.value) {
                            it.from3 = true
                            reserveMsg3 = it
                        }
                        val existingMessage = messageAdapter.data.getOrNull(streamingMessagePosition)
                            ?: MessageBean()
                        // A null chunk content keeps the text that is already there.
                        existingMessage.content = it.content ?: existingMessage.content
                        existingMessage.streaming = true
                        existingMessage.speakerId = it.speakerId
                        existingMessage.streamComplete = true
                        existingMessage.from3 = it.msgType == MessageType.UNKNOWN3.value
                        existingMessage.first = false
                        existingMessage.id = it.id
                        // 自动滚动到当前消息
                        this@GroupChatActivity.smoothScrollToPosition(streamingMessagePosition)
                        if (StringUtil.isValidString(existingMessage.speakerId)) {
                            // indexOfFirst returns -1 when no bot matches the speaker, and
                            // indexing with -1 throws.
                            val existingIndex = botAdapter.data.indexOfFirst {
                                it.id == existingMessage.speakerId
                            }
                            botAdapter.data[existingIndex].select = true
                            botAdapter.notifyDataSetChanged()
                        }
                        // 重新绑定当前 item
                        if (streamingMessagePosition < messageAdapter.data.size) {
                            messageAdapter.data[streamingMessagePosition] = existingMessage
                            messageAdapter.notifyDataSetChanged()
                        }
                        // 为前一条空 id 的消息补上 questionId
                        if (currentItemCount > 1) {
                            val idempty =
                                messageAdapter.data.getOrNull(currentItemCount - 2)?.id == ""
                            if (idempty) {
                                messageAdapter.data.getOrNull(currentItemCount - 2)?.id =
                                    it.questionId
                            }
                        }

                        messageAdapter.setLastSpeakerTypeOneIsLast()
                        // The offset of -1000 pulls the last item well up the screen, so its
                        // bottom stays visible while it grows.
                        if (currentItemCount > 0) {
                            this@GroupChatActivity.messageLayoutManager.scrollToPositionWithOffset(
                                currentItemCount - 1,
                                -1000
                            )
                        }
                        checkHaveNext(it)
                        msgOperation.canReset = true
                        setResetButton()
                    } else if (streamingMessagePosition >= 0 && streamingMessagePosition < messageAdapter.data.size) {
                        //拼接
                        val existingMessage =
                            messageAdapter.data[streamingMessagePosition] as MessageBean?
                        existingMessage?.apply {
                            streaming = true
                            speakerId = it.speakerId
                            streamComplete = false
                            from3 = it.msgType == MessageType.UNKNOWN3.value
                            content = it.content ?: content
                            // Using payload to indicate only the content part has changed
                            messageAdapter.notifyItemChanged(
                                this@GroupChatActivity.streamingMessagePosition,
                                "update_msg_content"
                            )
                            this@GroupChatActivity.messageLayoutManager.scrollToPositionWithOffset(
                                this@GroupChatActivity.streamingMessagePosition,
                                -1000
                            )
                        }
                    }
                }
            }

            override fun onStreamComplete() {
                Log.d("StreamParser", "STREAM_COMPLETE")
                streamingMessagePosition = messageAdapter.findIndexId()
                if (streamingMessagePosition >= 0 && streamingMessagePosition < messageAdapter.data.size) {
                    // If the stream ends while the row still has no id, no final chunk ever
                    // arrived. The send is treated as failed with code -12, the placeholder is
                    // removed, and the typed text is put back in the input box.
                    if (!StringUtil.isValidString(messageAdapter.data[streamingMessagePosition].id)) {
                        msgError(-12, 0)
                        // 移除消息列表第一个空ID的speakerType==1消息
                        messageAdapter.removeFirstEmptyIdSpeakerTypeOneMessage()
                        mBind.editChat.setText(msgInputContent)
                        mBind.editChat.setSelection(msgInputContent.length)
                    }
                }
                // The position is reset so that a stale index is never reused by the next stream.
                streamingMessagePosition = -1
            }

            // On a send error the placeholder is removed and the user's input is restored, the
            // same as when the stream ends without an id.
            override fun getRespDataEnd(code: Int, msg: String) {
                super.getRespDataEnd(code, msg)
                streamingMessagePosition = -1
                msgError(code, 0, msg)
                // 移除消息列表第一个空ID的speakerType==1消息
                messageAdapter.removeFirstEmptyIdSpeakerTypeOneMessage()
                mBind.editChat.setText(msgInputContent)
                mBind.editChat.setSelection(msgInputContent.length)
            }
        })
        chatViewModel.mGroupRefreshMsg.observe(this, object : BaseStateObserver<MessageBean>(null) {
            override fun getRespDataEnd(code: Int, msg: String) {
                super.getRespDataEnd(code, msg)
                val currentItemCount = messageAdapter.data.size
                if (streamingMessagePosition >= 0 && streamingMessagePosition < currentItemCount) {
                    // If a refresh fails, the row being streamed goes back to the message saved in
                    // mRefreshMsg before the refresh.
                    messageAdapter.data[streamingMessagePosition] = msgOperation.mRefreshMsg
                    messageAdapter.notifyItemChanged(streamingMessagePosition)
                }
                msgError(code, 0, msg)
                streamingMessagePosition = -1
            }

            override fun onStreamStart() {
                Log.d("StreamParser", "STREAM_START")
                stopTimer()
                streamingMessagePosition = messageAdapter.findIndexId()
            }

            override fun onStreaming(it: MessageBean) {
                streamingMessagePosition = messageAdapter.findIndexId()
                Log.d("StreamParser", "STREAMING - Content: ${it.content?.take(50)}...")
                val currentItemCount = messageAdapter.data.size
                if (streamingMessagePosition >= 0 && streamingMessagePosition < messageAdapter.data.size) {
                    startSteam()
                    if (StringUtil.isValidString(it.id)) {
                        if (it.msgType == 3) {
                            reserveMsg3 = it
                            it.from3 = true
                        }
                        val existingMessage = messageAdapter.data.getOrNull(streamingMessagePosition)
                            ?: MessageBean()
                        existingMessage.content = it.content ?: existingMessage.content
                        existingMessage.streamComplete = true

                        existingMessage.speakerId = it.speakerId
                        existingMessage.streaming = true
                        existingMessage.first = false
                        existingMessage.id = it.id
                        existingMessage.index = it.index
                        existingMessage.count = it.count
                        // Scroll to this message smoothly
                        this@GroupChatActivity.smoothScrollToPosition(streamingMessagePosition)
                        if (StringUtil.isValidString(existingMessage.speakerId)) {
                            val existingIndex = botAdapter.data.indexOfFirst {
                                it.id == existingMessage.speakerId
                            }
                            botAdapter.data[existingIndex].select = true
                            botAdapter.notifyDataSetChanged()
                        }
                        // Update only the existing item
                        if (streamingMessagePosition < messageAdapter.data.size) {
                            messageAdapter.data[streamingMessagePosition] = existingMessage
                            messageAdapter.notifyDataSetChanged()
                        }

                        messageAdapter.setLastSpeakerTypeOneIsLast()
                        // Once the refreshed reply is complete, the item whose id is mRefreshId
                        // plus "pin" is removed.
                        messageAdapter.removeItemById(msgOperation.mRefreshId + "pin")
                        // Ensure RecyclerView stays at the last item
                        if (currentItemCount > 0) {
                            this@GroupChatActivity.messageLayoutManager.scrollToPositionWithOffset(
                                currentItemCount - 1,
                                -1000
                            )
                        }
                    } else if (streamingMessagePosition >= 0 && streamingMessagePosition < messageAdapter.data.size) {
                            //                        拼接
                        val existingMessage =
                            messageAdapter.data[streamingMessagePosition] as MessageBean?
                        existingMessage?.apply {
                            streaming = true
                            streamComplete = false
                            speakerId = it.speakerId
                            from3 = it.msgType == MessageType.UNKNOWN3.value
                            content = it.content ?: content
                            // Using payload to indicate only the content part has changed
                            messageAdapter.notifyItemChanged(
                                this@GroupChatActivity.streamingMessagePosition,
                                "update_msg_content")
                            this@GroupChatActivity.messageLayoutManager.scrollToPositionWithOffset(
                                this@GroupChatActivity.streamingMessagePosition, -1000
                            )
                        }
                    }
                }
            }

            override fun onStreamComplete() {
                Log.d("StreamParser", "STREAM_COMPLETE")
                streamingMessagePosition = messageAdapter.findIndexId()
                if (streamingMessagePosition >= 0 && streamingMessagePosition < messageAdapter.data.size) {
                    // A refresh stream that ends with no id is reported with code -12, and the row
                    // goes back to its state before the refresh.
                    if (!StringUtil.isValidString(messageAdapter.data[streamingMessagePosition].id)) {
                        msgError(-12, 0)
                        // 恢复为刷新前的消息
                        val currentItemCount = messageAdapter.data.size
                        if (streamingMessagePosition >= 0 && streamingMessagePosition < currentItemCount) {
                            messageAdapter.data[streamingMessagePosition] =
                                msgOperation.mRefreshMsg
                            messageAdapter.notifyItemChanged(streamingMessagePosition)
                        }
                    }
                }
                streamingMessagePosition = -1
            }
        })
        chatViewModel.errorMessage.observe(this) {
            when (it.first) {
                -20 -> {
                    startActivity(Intent(this, SettingActivity::class.java))
                }
                -27 -> {
                    // Code -27 opens FlowActivate and closes this chat.
                    startActivity(Intent(this, FlowActivate::class.java))
                    finish()
                }
                -12 -> {
                    // For code -12, if a gift count reset is pending, the flag is cleared and the
                    // data is fetched again without showing a toast. Otherwise the message is
                    // shown, if there is one.
                    if (chatViewModel.isRestGiftCount) {
                        chatViewModel.isRestGiftCount = false
                        getData()
                    } else {
                        it.second?.also {
                            CommonToast(this@GroupChatActivity).showErrorText(it)
                        }
                    }
                }
                else -> {
                    it.second?.also {
                        CommonToast(this@GroupChatActivity).showErrorText(it)
                    }
                }
            }
        }
    }
}
