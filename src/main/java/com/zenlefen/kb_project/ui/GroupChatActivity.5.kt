package com.zenlefen.kb_project.ui

import android.annotation.SuppressLint
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChatMainBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.BarUtils
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.GroupDialogUeBean
import com.zenlefen.kb_common.util.AvatarLayoutUtils
import com.zenlefen.kb_common.util.ChatLimitManager
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.widget.ChatRefreshHeader
import com.zenlefen.kb_common.widget.SafeLinearLayoutManager
import com.zenlefen.kb_common.widget.SmartRefreshHelper
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.ChatGroupBotAdapter
import com.zenlefen.kb_project.adapter.GroupMessageAdapter
import com.zenlefen.kb_project.bean.MsgOperation
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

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

    private lateinit var botAdapter: ChatGroupBotAdapter
    private lateinit var groupChatATPopWindow: GroupChatATPopwindow
    private var isWriting = false
    private lateinit var mDialogUeBean: GroupDialogUeBean
    private lateinit var messageAdapter: GroupMessageAdapter
    private lateinit var msgOperation: MsgOperation
    private lateinit var refreshHelper: SmartRefreshHelper

    private var size22dp = 0
    private var size38dp = 0

    private var streamingScrollDeferred = false
    private var mBotId = ""
    private val messageLayoutManager = SafeLinearLayoutManager(this)
    private var keyboardListenerEnabled = false
    private var msgInputContent = ""
    private var mLastId = ""

    // Uploads a failed message send (error code and message) together with the dialog context
    private fun reportMsgError(pair: Pair<Int, String>) {
        val (errorCode, errorMessage) = pair
        // Only -10, -11 and -12 map to a named type; any other code is sent with an empty
        // errorType.
        val errorType = when (errorCode) {
            -12 -> "data err"
            -11 -> "net err"
            -10 -> "time out"
            else -> ""
        }
        // A LinkedHashMap keeps the fields in the order they are put.
        val map = LinkedHashMap<String, String>()
        map["botId"] = mBotId
        map["errorMessage"] = errorMessage
        map["dialogueId"] = mDialogUeBean.id.toString()
        map["errorType"] = errorType
        // msgContent holds the latest stored input, which may not be the message that failed.
        map["msgContent"] = msgInputContent
        map["uid"] = MmkvStore.getInstance().decodeString("user_id")
        commonViewModel.upErrorMsg(map)
        Log.d("errMsg", "errorCode: $errorCode, errorMessage: $errorMessage")
    }

    private fun initView() {
        getMBind().refreshlayout.setEnableLoadMore(false)
        getMBind().refreshlayout.setEnableRefresh(false)
        getMBind().refreshlayout.setHeaderTriggerRate(0.2f)
        refreshHelper = SmartRefreshHelper(
            getMBind().refreshlayout,
            getMBind().rvMsg,
            0.2f,
        )
        //顶部加载更多
        getMBind().refreshlayout.setRefreshHeader(ChatRefreshHeader(this))
        // Loading older messages only works when mLastId holds a valid cursor; otherwise the
        // refresh is finished at once so the header does not spin forever.
        getMBind().refreshlayout.setOnRefreshListener {
            if (StringUtil.isValidString(mLastId)) {
                // Pages are requested 15 at a time, older than mLastId, for this dialog id.
                chatViewModel.getGroupMsgList(mDialogUeBean.id.toString(), 15, mLastId)
            } else {
                getMBind().refreshlayout.finishRefresh()
            }
        }

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels

        val params = getMBind().playImage.layoutParams
        // The preview image takes half the screen in each dimension, e.g. 1080x2340 pixels gives
        // 540x1170.
        params.width = screenWidth / 2
        params.height = screenHeight / 2
        getMBind().playImage.layoutParams = params

        getMBind().name.text = mDialogUeBean.name
        GlideUtil.loadImage(R.drawable.ic_me_avatar, getMBind().ivAvatar)

        // Up to three bot avatars fill the header slots in order; slots for missing bots keep
        // their earlier image.
        if (mDialogUeBean.bots.isNotEmpty()) {
            GlideUtil.loadImageBot(mDialogUeBean.bots[0].avatar.toString(), getMBind().ivAvatar2, R.drawable.ic_me_avatar)
        }

        if (mDialogUeBean.bots.size > 1) {
            GlideUtil.loadImageBot(mDialogUeBean.bots[1].avatar.toString(), getMBind().ivAvatar3, R.drawable.ic_me_avatar)
        }

        if (mDialogUeBean.bots.size > 2) {
            GlideUtil.loadImageBot(mDialogUeBean.bots[2].avatar.toString(), getMBind().ivAvatar4, R.drawable.ic_me_avatar)
        }

        val statusBarHeight = BarUtils.getStatusBarHeight()
        val layoutParams = getMBind().llTop.layoutParams as ViewGroup.MarginLayoutParams
        // The top bar is pushed down by the status bar height so it is not drawn beneath it.
        layoutParams.topMargin = statusBarHeight
        getMBind().llTop.layoutParams = layoutParams

        getMBind().etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val mDes = s?.trim().toString()
                if (mDes.isNotEmpty()) {
                    // The yellow send icon and input stage 2 are shown only when no reply is
                    // awaited and none is being written; clearing the text always resets to the
                    // add icon and stage 0.
                    if (msgOperation.isWaitMsg.not() && !isWriting) {
                        getMBind().send.setImageResource(R.drawable.ic_chat_send_yellow)
                        msgOperation.setInputStage(2)
                    }
                } else {
                    getMBind().send.setImageResource(R.drawable.ic_chat_add)
                    msgOperation.setInputStage(0)
                }
                // Set on every text change; it is set to true only here and in the click handler.
                keyboardListenerEnabled = true
            }
        })

        getMBind().etInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Focus only resets the generate stage and hides the more panel when no message is
                // being edited.
                if (msgOperation.mEditId.isEmpty()) {
                    msgOperation.setMGenerateStage(0)
                    getMBind().showMoreView.visibility = android.view.View.GONE
                    // Stores false under this dialog's id each time input gains focus or the
                    // keyboard opens.
                    MmkvStore.getInstance().encode(mDialogUeBean.id, false)
                    msgOperation.setInputStage(
                        if (getMBind().etInput.text.trim().toString().isNotEmpty()) {
                            2
                        } else {
                            0
                        }
                    )

                    KeyboardUtils.showSoftInput(getMBind().etInput)
                }
            }
        }

        KeyboardVisibilityEvent.setEventListener(this, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                // Only the keyboard opening matters here; closing leaves the input stage and send
                // icon as they are.
                if (!isOpen) {
                    return
                }
                // While a message is being edited (mEditId set), the list keeps its position so
                // the edited item stays in view.
                if (!StringUtil.isValidString(msgOperation.mEditId)) {
                    // Scrolls to the last message with a large negative offset so its bottom edge
                    // stays above the keyboard. When the list is empty the position passed is -1.
                    messageLayoutManager.scrollToPositionWithOffset(messageAdapter.data.size - 1, -2000)
                }
                msgOperation.setMGenerateStage(0)
                MmkvStore.getInstance().encode(mDialogUeBean.id, false)
                if (getMBind().etInput.text.trim().toString().isEmpty()) {
                    getMBind().send.setImageResource(R.drawable.ic_chat_add)
                    msgOperation.setInputStage(0)
                    return
                }
                // While a reply is being written, the send icon is left unchanged even if the
                // input holds text.
                if (isWriting) {
                    return
                }
                if (!msgOperation.isWaitMsg) {
                    msgOperation.setInputStage(2)
                    getMBind().send.setImageResource(R.drawable.ic_chat_send_yellow)
                }
            }
        })

        getMBind().etInput.setOnClickListener {
            enableKeyboardListener()
        }

        // Stacking from the end keeps a short chat pinned to the bottom, next to the input.
        messageLayoutManager.stackFromEnd = true
        getMBind().rvMsg.layoutManager = messageLayoutManager
        messageAdapter = GroupMessageAdapter(mDialogUeBean.bots, null, this, this, this)
        getMBind().rvMsg.adapter = messageAdapter
        getMBind().rvMsg.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A scroll asked for during streaming while the user was dragging or flinging is
                // postponed; it runs once the list comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && streamingScrollDeferred) {
                    streamingScrollDeferred = false
                    scheduleStreamingScroll()
                }
            }
        })
        // The gesture listener handles nothing itself; the touch listener returns false so the
        // RecyclerView still gets every event, and ACTION_UP also triggers performClick for
        // accessibility.
        val detector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {})
        getMBind().rvMsg.setOnTouchListener { view, event ->
            detector.onTouchEvent(event)
            when (event.action) {
                MotionEvent.ACTION_UP -> view.performClick()
            }
            false
        }

        botAdapter = ChatGroupBotAdapter(mDialogUeBean.bots.toMutableList()).apply {
            setOnItemClickListener { _, _, position ->
                ARouterUtils.navigationFamilyChat(
                    this@GroupChatActivity,
                    mDialogUeBean.name,
                    mDialogUeBean.bots[position].cover,
                    mDialogUeBean.bots[position].id
                )
            }
        }
        getMBind().simsList.adapter = botAdapter
        getMBind().simsList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        groupChatATPopWindow = GroupChatATPopwindow(this, mDialogUeBean.bots.toMutableList())
        groupChatATPopWindow.setOnPopupItemClickListener(this)
        groupChatATPopWindow.setOnDismissListener(this)

        size22dp = resources.getDimensionPixelSize(R.dimen.sw_22dp)
        size38dp = resources.getDimensionPixelSize(R.dimen.sw_38dp)
        // The count includes the user, so a dialog with two bots lays out three avatars.
        AvatarLayoutUtils.setupAvatarsByCount(
            getMBind().ivAvatar,
            getMBind().ivAvatar2,
            getMBind().ivAvatar3,
            getMBind().ivAvatar4,
            mDialogUeBean.bots.size + 1,
            size22dp,
        )
    }

}
