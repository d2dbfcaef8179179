package com.zenlefen.kb_project.ui

import android.annotation.SuppressLint
import android.os.Build
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.GroupDialogUeBean
import com.zenlefen.kb_common.bean.RequestEnterGroupDialogue
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.ChatLimitManager
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.ChatGroupBotAdapter
import com.zenlefen.kb_project.adapter.GroupMessageAdapter
import com.zenlefen.kb_project.bean.MessageUtil
import com.zenlefen.kb_project.bean.MsgOperation
import app.binding.ChatMainBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("ClickableViewAccessibility", "SetTextI18n")
@Route(path = "/kb_chat/ui/GroupChatActivity")
@RequiresApi(Build.VERSION_CODES.M)
class GroupChatActivity : BaseActivity<ChatMainBinding>(),
    GroupMessageAdapter.OnLongClickListener,
    GroupMessageAdapter.OnChildViewClick,
    GroupMessageAdapter.OnSystemClickListener,
    GroupChatATPopwindow.OnPopupItemClickListener,
    GroupChatATPopwindow.OnDismissListener,
    ChatPopupWindow.OnPopupItemClickListener,
    ChatLimitManager.ForegroundListener {
    private var mBotId = ""
    private var vipBean: VipBean? = null
    private var msgInputContent: String? = null
    private var mLastId: String? = null


    lateinit var mDialogUeBean: GroupDialogUeBean
    lateinit var messageAdapter: GroupMessageAdapter
    private lateinit var botAdapter: ChatGroupBotAdapter
    lateinit var msgOperation: MsgOperation
    var streamingScrollPending = false
    private var mSpeakId: String? = ""
    private val scope: CoroutineScope = MainScope()

    // Touch on the message list: a move gesture closes the keyboard and the input panel
    private fun onMsgListTouch(detector: GestureDetector, view: View, event: MotionEvent): Boolean {
        val handled = detector.onTouchEvent(event)
        // Skipped while a message is being edited, so scrolling the list does not close the
        // editor's keyboard.
        if (event.action == MotionEvent.ACTION_MOVE && !StringUtil.isValidString(msgOperation.mEditId)) {
            if (KeyboardUtils.isSoftInputVisible(this) || msgOperation.inputStage == 1 || msgOperation.mGenerateStage == 1) {
                hideKeyboard()
                if (msgOperation.inputStage == 1) {
                    mBind.layoutChatMore.visibility = View.GONE
                    MmkvStore.getInstance().setPanelExpanded(mDialogUeBean.id, false)
                    msgOperation.inputStage = 0
                    mBind.ivChatAdd.setImageResource(R.drawable.ic_chat_add)
                }
                LogUtils.i("ChatActivity", "onTouch: $event")
                // Consumes the move so the list does not also react to the gesture that closed the
                // input.
                return true
            }
        }
        return handled
    }

    // Click on a bot in the bot list: select it and let it speak
    private fun onBotItemClick(position: Int) {
        // Ignores taps while a reply is pending, so a second bot cannot be selected mid-response.
        if (msgOperation.isWaitMsg) return
        botAdapter.data.forEach { it.isSelect = false }
        botAdapter.data[position].isSelect = true
        botAdapter.notifyDataSetChanged()
        // Assumes botAdapter.data and mDialogUeBean.bots share the same order and length.
        sendBotMsg(mDialogUeBean.bots[position].id.toString())
    }

    private fun isVip(): Boolean {
        return vipBean?.let { vipBean ->
            // 满足任意一个条件就认为是 VIP
            if (StringUtil.isValidString(vipBean.name)) return true
            if (vipBean.isWhiteList == true) return true
            return false
        } ?: false
    }



    /**
     * Every error path first clears the bot selection, the speaking id, the wait flag and the
     * timer, so the input is usable again whatever the code.
     */
    private fun msgError(code: Int, type: Int, errorMsg:String = "") {
        botAdapter.data.forEach { it.isSelect = false }
        botAdapter.notifyDataSetChanged()
        mSpeakId = ""
        enableGemsAction()
        msgOperation.isWaitMsg = false
        stopTimer()

        when (code) {
            112, 2009 -> {
                // Type 1 marks a bot reply, so the empty placeholder added by sendBotMsg is
                // removed.
                if (type == 1) messageAdapter.removeFirstEmptyIdSpeakerTypeOneMessage()
                ToastUtil.showMsg(errorMsg)
            }

            547 -> {
                ToastUtil.showMsg(getString(R.string.txt_chat_opps))
                // 3 秒后执行 finish（不阻塞）
                lifecycleScope.launch {
                    delay(3000)
                    finish()
                }
            }

            -11 -> ToastUtil.showMsg(getString(R.string.txt_network_error_please_check_your_network))
            -10 -> {
                ToastUtil.showMsg(getString(R.string.txt_ai_error))
            }

            -12 -> {
                ToastUtil.showMsg(getString(R.string.txt_chat_sorry))

            }

            else -> {
                // Unknown codes stay silent unless the server sent text.
                if (StringUtil.isValidString(errorMsg)) {
                    ToastUtil.showMsg(errorMsg)
                }
            }
        }
    }

    // Close button of the plot panel
    private fun closePloPanel() {
        mBind.layoutPlo.visibility = View.GONE
        mBind.viewPloMask.visibility = View.GONE
        mBind.layoutPloPanel.visibility = View.GONE
    }

    // Generate button of the plot panel
    private fun generatePlo(position: Int) {
        getPlo(position)
        val eventName = StringUtils.getString(com.zenlefen.kb_common.R.string.plotpix_generate)
        adjustTrackEvent(eventName, mapOf("bot_id" to mBotId))
    }


    // 切换人物
    @SuppressLint("NotifyDataSetChanged")
    private fun resetChat(id: String) {
        // The list is emptied before entering the new dialogue, so old messages never mix with the
        // new ones.
        messageAdapter.data.clear()
        messageAdapter.notifyDataSetChanged()
        commonViewModel.enterGroupDialogue(RequestEnterGroupDialogue(id))
        // Resets the paging cursor to match the cleared list.
        mLastId = ""
    }

    /**
     * Coalesces streaming updates into at most one pending scroll. Later calls return early until
     * the next pre-draw runs, so many chunks arriving in one frame cost one scroll.
     */
    fun scheduleStreamingScroll() {
        if (streamingScrollPending || isDestroyed) return
        streamingScrollPending = true
        mBind.rvMsg.doOnPreDraw {
            // Cleared before the checks so a later chunk can schedule again even if the activity
            // is gone or the list is empty.
            streamingScrollPending = false
            if (!isDestroyed) {
                val idx = messageAdapter.data.size - 1
                // An empty list gives -1, so the scroll is skipped rather than targeting an
                // invalid position.
                if (idx >= 0) smoothScrollToPosition(idx)
            }
        }
        // Forces a draw pass so the pre-draw callback fires even when nothing else has requested a
        // layout.
        mBind.rvMsg.invalidate()
    }

    private fun sendBotMsg(botId: String) {
        mSpeakId = botId
        msgOperation.isWaitMsg = true
        cancelEdittext()
        chatViewModel.sendGroupMessage(
            MessageUtil.createRequestSendGroupMsg(
                "",
                mDialogUeBean.id.toString(),
                mSpeakId
            )
        )
        // Placeholder for the incoming reply; msgError removes it on failure with type 1.
        messageAdapter.addData(MessageUtil.addTextEmptyMsg("", "", 1))
        messageAdapter.resetLastItem()
        smoothScrollToPosition(messageAdapter.data.size - 1)
        msgOperation.inputStage = 0
        startTimer(null, msgInputContent)
        lifecycleScope.launch {
            // The delay lets cancelEdittext settle before the keyboard is hidden.
            delay(300)
            hideKeyboard()
        }
    }
}
