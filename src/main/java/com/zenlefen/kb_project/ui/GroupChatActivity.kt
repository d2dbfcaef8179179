package com.zenlefen.kb_project.ui

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.ChatReport
import com.zenlefen.kb_common.bean.GroupDialogUeBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.ChatLimitManager
import com.zenlefen.kb_common.widget.SafeLinearLayoutManager
import com.zenlefen.kb_common.widget.SmartRefreshHelper
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.ChatGroupBotAdapter
import com.zenlefen.kb_project.adapter.GroupMessageAdapter
import com.zenlefen.kb_project.bean.MessageUtil
import com.zenlefen.kb_project.bean.MsgOperation
import com.zenlefen.kb_project.bean.RequestImageMsg
import com.zenlefen.kb_project.bean.RequestPloPhotoBean
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import app.binding.ChatMainBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Chat screen for a group dialog: message list, input, photo requests and popups.
 */
@SuppressLint("ClickableViewAccessibility", "SetTextI18n")
@Route(path = "/kb_chat/ui/GroupChatActivity")
@RequiresApi(Build.VERSION_CODES.M)
class GroupChatActivity : BaseActivity<ChatMainBinding>(), GroupMessageAdapter.OnLongClickListener,
    GroupMessageAdapter.OnChildViewClick, GroupMessageAdapter.OnSystemClickListener,
    GroupChatATPopwindow.OnPopupItemClickListener, GroupChatATPopwindow.OnDismissListener,
    ChatPopupWindow.OnPopupItemClickListener,
    ChatLimitManager.ForegroundListener {

    internal val chatViewModel: ChatViewModel by viewModel()
    private val commonViewModel: CommonViewModel by viewModel()
    private var msgReportDialogFragment: MsgReportDialogFragment? = null

    lateinit var mDialogUeBean: GroupDialogUeBean
    private var mBotId = ""


    internal lateinit var messageAdapter: GroupMessageAdapter
    private var botAdapter: ChatGroupBotAdapter? = null
    internal lateinit var msgOperation: MsgOperation
    private var refreshHelper: SmartRefreshHelper? = null
    private var vipBean: VipBean? = null

    internal val messageLayoutManager = SafeLinearLayoutManager(this)
    private var isFirst = false


    internal var groupChatATPopWindow: GroupChatATPopwindow? = null
    private var chatPopupWindow: ChatPopupWindow? = null


    private var msgInputContent = ""

    private var size22dp = 0
    private var size38dp = 0

    internal var isWriting = false
    private var keyboardListenerEnabled = true

    private var reportItems: List<ChatReport> = mutableListOf()
    private var mLastId = ""
    private var mSpeakId = ""


    private var reserveMsg3: MessageBean? = null

    private var lastScrollTime = 0L

    // Position of the message currently being streamed, -1 if none
    private var streamingMessagePosition = -1
    /**
     * Background scope for IO work, kept apart from scope, which runs on the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    private val scope = MainScope()

    // ======== Typewriter effect control ========
    private var typewriterJob: Job? = null  // typewriter coroutine job
    private var reportingJob: Job? = null
    private var resetJob: Job? = null  // delayed reset job

    internal var streamingScrollDeferred = false
    internal var streamingScrollPending = false

    /**
     * Only bots that are not number bots count toward the daily talk total; the message itself is
     * not read.
     */
    private fun checkHaveNext(msg: MessageBean) {
        if (!msgOperation.isNumberBot) {
            msgOperation.mCurrentDayTalkNum += 1
        }
    }

    private fun checkInputState() {
        val msg = mBind.editChat.text.toString().trim()
        // A blank or whitespace-only input leaves the stage and send icon as they are, and nothing
        // here resets them when the text is cleared.
        if (msg.isNotBlank()) {
            msgOperation.inputStage = 2
            mBind.ivSend.setImageResource(R.drawable.ic_chat_send_yellow)
        }
    }

    /**
     * Adds an empty image message and requests its image.
     */
    private fun addImageMsg3(msg: MessageBean) {
        messageAdapter.addData(
            MessageUtil.addImageEmptyMsg(
                msg.id,
                "",
                false,
                createdAt = msg.createdAt,
                isGenStatus = msg.isGenStatus
            )
        )
        // Refreshes only the row just appended, so the rest of the list keeps its bound state.
        messageAdapter.notifyItemChanged(messageAdapter.data.size - 1)
        chatViewModel.getImageMsgFrom3(
            RequestImageMsg(
                mBotId,
                mDialogUeBean.id.toString(),
                "",
                msg.id
            )
        )

        // The large negative offset places the new last item well past the top edge, so the tail
        // of the list stays in view even when the row is taller than the screen.
        messageLayoutManager.scrollToPositionWithOffset(messageAdapter.data.size - 1, -1000)
        // Clears the held message once its placeholder and request have gone out, so the same
        // message is not added a second time.
        reserveMsg3 = null
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(mBind.editChat)
        mBind.editChat.clearFocus()
    }

    private fun cancelEdittext() {
        // Hides the keyboard only when an edit in progress was actually cancelled; the edit id and
        // content are cleared either way.
        if (messageAdapter.findEditSetCancel())
            KeyboardUtils.hideSoftInput(this)

        msgOperation.mEditId = ""
        msgOperation.mEditContent = ""
    }


    private fun getData() {
        // Loads one page of 15 messages older than mLastId; an empty mLastId requests the first
        // page.
        chatViewModel.getGroupMsgList(mDialogUeBean.id.toString(), 15, mLastId)
        commonViewModel.getGemConfig()
    }

    private fun getLoginData() {
        commonViewModel.isVip()
    }

    private fun getPlo(position: Int) {
        // When gems fall below the cost, the user is routed to the upgrade flow and no photo
        // request is sent.
        if (msgOperation.mUserGems < msgOperation.ploCost) {
            ARouterUtil.toProOrGod(
                isVip(),
                40,
                mBotId,
                mDialogUeBean.id.toString()
            )
            return
        }

        // Marks a request in flight; enableGemsAction clears this flag again.
        msgOperation.waitMsg = true
        (messageAdapter.data.get(position) as MessageBean).ploPixIng = true
        // Refreshes the whole list because only the flag of the item at position changed, with no
        // targeted notify.
        messageAdapter.notifyDataSetChanged()
        chatViewModel.ploPhoto(RequestPloPhotoBean(msgOperation.mPloId))
        mBind.blurTop.visibility = View.GONE
        mBind.ploEntryView.visibility = View.GONE
        mBind.ploHintView.visibility = View.GONE
    }

    private fun enableKeyboardListener() {
        // Only switches the listener on; nothing here turns it off.
        if (!keyboardListenerEnabled) {
            keyboardListenerEnabled = true
        }
    }

    private fun enableGemsAction() {
        msgOperation.waitMsg = false
    }


}
