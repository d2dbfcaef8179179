package com.zenlefen.kb_project.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ChatPanelBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClipboardUtils
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.GeneratedVideoVersionDirection
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.bean.UnlockBean
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.MessageAdapter
import com.zenlefen.kb_project.bean.MessageUtil
import com.zenlefen.kb_project.bean.MsgOperation
import com.zenlefen.kb_project.bean.RequestRefreshMsg
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The 1:1 chat with a character (opened by ARouterUtil.toChat with the entered dialogue): the
 * message history pages in from the top, a sent message is followed by the character's reply as
 * it streams in, and a long press on a message opens ChatPopupWindow (edit, copy, delete,
 * rewind). The binding's views: timerStatus is the message list (rv_msg), languages its refresh
 * layout, chatEditText the input, pkVoiceStatus the send button, answer the back button,
 * progressLayout the name and question the avatar.
 */
@Route(path = "/kb_chat/ui/ChatActivity")
class ChatActivity : BaseActivity<ChatPanelBinding>(), MessageAdapter.OnLongClickListener,
    MessageAdapter.OnChildViewClick, MessageAdapter.OnSystemClickListener,
    ChatPopupWindow.OnPopupItemClickListener {

    internal val chatViewModel: ChatViewModel by viewModel()
    internal val commonViewModel: CommonViewModel by viewModel()

    lateinit var mDialogUeBean: DialogUeBean
    internal var mBotId = ""
    internal lateinit var messageAdapter: MessageAdapter
    internal val messageLayoutManager = LinearLayoutManager(this)
    internal val msgOperation = MsgOperation()
    internal var isWriting = false
    internal var streamingScrollDeferred = false
    internal var streamingScrollPending = false

    private var chatPopupWindow: ChatPopupWindow? = null

    override fun getLayoutID(): Int = R.layout.activity_chat

    override fun init() {
        mBotId = intent.getStringExtra("ar_botid") ?: ""
        mDialogUeBean = intent.getSerializableExtra("ar_dialogue") as DialogUeBean
        messageAdapter = MessageAdapter(
            canPhoto = mDialogUeBean.enableConsistencyGen,
            data = mutableListOf(),
            longClickListener = this,
            childViewClick = this,
            systemClick = this,
        )
        mBind.timerStatus.layoutManager = messageLayoutManager
        mBind.timerStatus.adapter = messageAdapter
        mBind.progressLayout.text = mDialogUeBean.botName
        GlideUtil.loadCircleImage(mDialogUeBean.avatar, mBind.question)
        mBind.answer.setOnClickListener { finish() }
        mBind.pkVoiceStatus.setOnClickListener { sendTxtMsg(mBind.chatEditText.text.toString()) }
        // Pulling down loads the messages before the oldest one shown.
        mBind.languages.setOnRefreshListener {
            chatViewModel.getMsgList(mDialogUeBean.dialogueId, 20, messageAdapter.data.firstOrNull()?.id ?: "")
        }
        initMsgObserver()
        chatViewModel.getMsgList(mDialogUeBean.dialogueId, 20, "")
    }

    /**
     * Blank or whitespace-only input sends nothing, and nothing is sent while a reply is awaited.
     * Otherwise the user's message and an empty row for the reply are added, and the reply
     * streams into that row.
     */
    private fun sendTxtMsg(content: String) {
        if (content.trim().isEmpty() || msgOperation.isWaitMsg || isWriting) return
        msgOperation.isWaitMsg = true
        chatViewModel.sendMessage(
            MessageUtil.createRequestSendMsg(content.trim(), mDialogUeBean.dialogueId, "", MessageType.TEXT_MESSAGE.value.toString(), false)
        )
        messageAdapter.addData(MessageBean(content = content.trim(), speakerType = 0, msgType = MessageType.TEXT_MESSAGE.value))
        messageAdapter.addData(MessageBean(speakerType = 1, speakerId = mBotId, msgType = MessageType.TEXT_MESSAGE.value))
        mBind.chatEditText.text?.clear()
        messageLayoutManager.scrollToPosition(messageAdapter.data.size - 1)
    }

    /** The row the streamed reply goes into: the last one, which the send or regenerate set up. */
    private fun onReplyChunk(it: MessageBean) {
        val position = messageAdapter.data.size - 1
        val row = messageAdapter.data.getOrNull(position) ?: return
        row.content = it.content
        row.isStreaming = true
        if (StringUtil.isValidString(it.id)) {
            // The whole reply carries its id and the id of the message it answers.
            row.id = it.id
            row.isStreamComplete = true
            messageAdapter.data.getOrNull(position - 1)?.takeIf { m -> m.id.isEmpty() }?.id = it.questionId
            messageAdapter.setLastSpeakerTypeOneIsLast()
        }
        messageAdapter.notifyItemChanged(position)
        messageLayoutManager.scrollToPosition(position)
    }

    private fun initMsgObserver() {
        chatViewModel.mMsgList.observe(this, object : BaseStateObserver<List<MessageBean>>(null) {
            override fun getRespDataSuccess(result: List<MessageBean>) {
                mBind.languages.finishRefresh()
                val first = messageAdapter.data.isEmpty()
                messageAdapter.addData(0, result)
                if (first) messageLayoutManager.scrollToPosition(messageAdapter.data.size - 1)
            }

            override fun getRespDataEnd(code: Int) {
                mBind.languages.finishRefresh()
            }
        })
        val replyObserver = object : BaseStateObserver<MessageBean>(null) {
            override fun onStreamStart() {
                isWriting = true
            }

            override fun onStreaming(result: MessageBean) {
                onReplyChunk(result)
            }

            override fun onStreamComplete() {
                isWriting = false
                msgOperation.isWaitMsg = false
            }

            // A refused send (an empty message, or no messages left today) takes back the empty
            // reply row and shows the server's reason.
            override fun getRespDataEnd(code: Int, msg: String) {
                messageAdapter.data.lastOrNull()?.takeIf { it.speakerType == 1 && it.id.isEmpty() }?.let {
                    messageAdapter.remove(it)
                }
                if (msg.isNotEmpty()) ToastUtil.showMsg(msg)
            }
        }
        chatViewModel.mSendMsg.observe(this, replyObserver)
        chatViewModel.mRefreshMsg.observe(this, replyObserver)
        chatViewModel.mEditMsg.observe(this, object : BaseStateObserver<MessageBean>(null) {
            override fun getRespDataSuccess(result: MessageBean) {
                val position = messageAdapter.getPositionById(result.id)
                if (position < 0) return
                messageAdapter.data[position].content = result.content
                messageAdapter.data[position].isEdit = false
                messageAdapter.notifyItemChanged(position)
            }
        })
        chatViewModel.mBooleanDeleteMsg.observe(this, object : BaseStateObserver<Boolean>(null) {
            override fun getRespDataSuccess(result: Boolean) {
                if (result == true) messageAdapter.removeItemById(msgOperation.mDeleteId)
            }
        })
        chatViewModel.mBooleanRewind.observe(this, object : BaseStateObserver<UnlockBean>(null) {
            override fun getRespDataSuccess(result: UnlockBean) {
                // The messages after the one rewound to are gone on the server; reload the list.
                messageAdapter.setList(emptyList())
                chatViewModel.getMsgList(mDialogUeBean.dialogueId, 20, "")
            }
        })
    }

    override fun onLongClick(view: View, messageBean: MessageBean, position: Int): Boolean {
        if (msgOperation.isWaitMsg || isWriting || messageBean.id.isEmpty()) return false
        chatPopupWindow = ChatPopupWindow(this, 0, messageBean, mDialogUeBean.enableConsistencyGen).apply {
            setOnPopupItemClickListener(this@ChatActivity)
            showPopup(view)
        }
        return true
    }

    /** @param type 2 edit, 3 copy, 4 delete, 6 rewind (see ChatPopupWindow). */
    override fun onPopupItemClick(type: Int, msg: MessageBean) {
        when (type) {
            2 -> {
                val position = messageAdapter.getPositionById(msg.id)
                if (position < 0) return
                msgOperation.mEditId = msg.id
                messageAdapter.data[position].isEdit = true
                messageAdapter.notifyItemChanged(position)
            }
            3 -> {
                ClipboardUtils.copyText(msg.content)
                ToastUtil.showMsg(getString(R.string.txt_copy_to_clipboard))
            }
            4 -> {
                msgOperation.mDeleteId = msg.id
                chatViewModel.deleteMsg(msg.id)
            }
            6 -> chatViewModel.rewindMessage(msg.id)
        }
    }

    override fun onEditClick(content: String, messageBean: MessageBean, position: Int): Boolean {
        // Saving blank text cancels the edit; no request is sent.
        if (content.trim().isEmpty()) {
            messageBean.isEdit = false
            messageAdapter.notifyItemChanged(position)
        } else {
            msgOperation.mEditContent = content
            chatViewModel.editMsg(MessageUtil.createRequestEditMsg(content, messageBean.id))
            msgOperation.mEditId = messageBean.id
        }
        return true
    }

    /** Regenerates a reply: it is emptied and the new answer streams into it. */
    override fun onRefreshClick(type: Int, messageBean: MessageBean, position: Int): Boolean {
        if (msgOperation.isWaitMsg || isWriting || position != messageAdapter.data.size - 1) return false
        msgOperation.isWaitMsg = true
        messageBean.content = ""
        messageAdapter.notifyItemChanged(position)
        chatViewModel.refreshMessage(RequestRefreshMsg(mDialogUeBean.dialogueId, messageBean.id))
        return true
    }

    override fun onLikeClick(messageBean: MessageBean, type: Int) {}
    override fun onGenerateVideoClick(messageBean: MessageBean, position: Int) {}
    override fun onGeneratedVideoMessageClick(messageBean: MessageBean) {}
    override fun onGeneratedVideoVersionSelected(messageBean: MessageBean, direction: GeneratedVideoVersionDirection) {}
    override fun onScenarioClick(position: Int) {}
    override fun onContinueClick(messageBean: MessageBean, position: Int) {}
    override fun onPloClick(messageBean: MessageBean, position: Int) {}
    override fun onTypeWriterChaneLines(count: Int) {}
    override fun onTypeWriterChaneLinesEnd() {}
    override fun onUnlockAllClick(messageId: String) {}
    override fun onUnlockImageClick(url: String, msgId: String, type: Int, imageId: Int, themeId: Int) {}
    override fun onUnlockVideoClick(msgId: String) {}
    override fun onSystemClick(systemType: Int) {}
    override fun onSystemClick(messageBean: MessageBean) {}
}
