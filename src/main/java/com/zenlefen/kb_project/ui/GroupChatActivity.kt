/*
 * Runs a group chat screen where the user talks with several bots of one dialogue. It supports
 * history paging, streamed bot replies, edits, deletes, reports, switching between reply variants
 * and paid plot images. Input goes through sendTxtMsg or sendBotMsg, which append an empty reply
 * placeholder and call ChatViewModel; the streamed answer comes back through the LiveData
 * observers set up in initMsgObserver, which find the placeholder and fill it chunk by chunk.
 * Shared state lives in MsgOperation (wait flag, input stage, pending edit, delete, refresh and
 * plot ids) and in activity fields such as isWriting and streamingMessagePosition. init must
 * create msgOperation, and initView the adapters, before the observers are registered, because the
 * observers use them. Streaming locks list scrolling in startSteam and unlocks it in stopSteam,
 * called from the adapter's typewriter callbacks or from a 20 second watchdog.
 */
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
import app.binding.ActivityGroupChatBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.coroutineScope
import com.alibaba.android.arouter.launcher.ARouter
import com.zenlefen.kb_common.bean.BotPhotoBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.util.ClickUtil.setNoDoubleClick
import com.zenlefen.kb_common.util.StringUtil
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.network.BaseResp.ResponseState
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.UserUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.showChatMsgCommonDialog
import com.zenlefen.kb_common.widget.showFirstMaskDialog
import com.zenlefen.kb_common.widget.showResetChatDialog
import android.content.Intent
import android.util.Log
import com.zenlefen.kb_common.bean.GroupMessageBean
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.zenlefen.kb_common.util.AvatarLayoutUtils
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.widget.ChatRefreshHeader
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import androidx.core.view.doOnPreDraw
import com.blankj.utilcode.util.LogUtils
import com.zenlefen.kb_common.bean.RequestEnterGroupDialogue
import kotlinx.coroutines.delay
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import com.zenlefen.kb_common.util.BlurUtil
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.min
import android.graphics.Outline
import android.view.ViewOutlineProvider
import com.blankj.utilcode.util.ClipboardUtils
import com.zenlefen.kb_common.bean.RequestReport
import com.zenlefen.kb_common.bean.RequestUpdateReport
import com.zenlefen.kb_common.event.MsgTimeEvent
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.widget.DialogConfirmClickBack
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.zenlefen.kb_common.event.ChangeVipEvent
import com.zenlefen.kb_common.event.UpdateMaskEvent
import com.zenlefen.kb_project.bean.RequestChooseMask
import com.zenlefen.kb_project.bean.RequestChooseMsg
import com.zenlefen.kb_project.bean.RequestSendGroupMsg

/**
 * Serves as listener for the message adapter's long-click, child-view and system-row callbacks,
 * for both popup windows and for ChatLimitManager's foreground events; initView hands this
 * activity to the adapter three times.
 */
@SuppressLint("ClickableViewAccessibility", "SetTextI18n")
@Route(path = "/kb_chat/ui/GroupChatActivity")
@RequiresApi(Build.VERSION_CODES.M)
class GroupChatActivity : BaseActivity<ActivityGroupChatBinding>(), GroupMessageAdapter.OnLongClickListener,
    GroupMessageAdapter.OnChildViewClick, GroupMessageAdapter.OnSystemClickListener,
    GroupChatATPopwindow.OnPopupItemClickListener, GroupChatATPopwindow.OnDismissListener,
    ChatPopupWindow.OnPopupItemClickListener,
    ChatLimitManager.ForegroundListener {

    /**
     * Resolved by Koin on first access; internal visibility lets other files of this module reach
     * it.
     */
    internal val chatViewModel: ChatViewModel by viewModel()
    private val commonViewModel: CommonViewModel by viewModel()
    private var msgReportDialogFragment: MsgReportDialogFragment? = null

    /**
     * Set in init from the ar_dialogue extra and replaced when mGroupDialogue delivers a new
     * dialogue after a reset; nearly every request sends its id, so reading it before init throws.
     */
    lateinit var mDialogUeBean: GroupDialogUeBean
    /**
     * Bot id from the ar_botid extra, or empty; it is sent with image requests and with the
     * analytics events.
     */
    private var mBotId = ""


    internal lateinit var messageAdapter: GroupMessageAdapter
    private lateinit var botAdapter: ChatGroupBotAdapter
    internal lateinit var msgOperation: MsgOperation
    private var refreshHelper: SmartRefreshHelper? = null
    private var vipBean: VipBean? = null

    /**
     * Built with the activity as context when the object is constructed; initView sets
     * stackFromEnd and attaches it to the message list.
     */
    internal val messageLayoutManager = SafeLinearLayoutManager(this)
    /**
     * True when the screen was opened with ar_first; the last history page then plays startMsgAnim
     * once and clears the flag.
     */
    private var isFirst = false


    internal lateinit var groupChatATPopWindow: GroupChatATPopwindow
    private lateinit var chatPopupWindow: ChatPopupWindow


    /**
     * Text of the last sent message, kept so a failed send can put it back into the input and so
     * reportMsgError can upload it.
     */
    private var msgInputContent = ""

    /**
     * Pixel sizes read from dimension resources in initView; size22dp is handed to the avatar
     * layout.
     */
    private var size22dp = 0
    private var size38dp = 0

    /**
     * True while a bot reply is being written out; it blocks sending, the long-press menu and the
     * send-icon switch until stopSteam clears it.
     */
    internal var isWriting = false
    /**
     * startSteam clears it; text changes, input clicks and onResume set it again.
     */
    private var keyboardListenerEnabled = true

    /**
     * Holds the report being submitted at index 0; the two report observers compare messages and
     * reports against that first entry.
     */
    private var reportItems: MutableList<ChatReport> = mutableListOf()
    /**
     * Paging cursor: id of the first record of the last loaded page, sent as the start for the
     * next older page; empty asks for the newest page.
     */
    private var mLastId = ""
    /**
     * Id of the bot asked to speak; empty when the send request leaves the speaker open.
     */
    private var mSpeakId = ""


    /**
     * Finished reply whose msgType is the UNKNOWN3 value, held until stopSteam adds it as a video
     * row or through addImageMsg3.
     */
    private var reserveMsg3: MessageBean? = null

    /**
     * Time of the last accepted smoothScrollToPosition call, used for its 100 ms throttle.
     */
    private var lastScrollTime = 0L

    // Position of the message currently being streamed, -1 if none
    private var streamingMessagePosition = -1
    /**
     * IO scope hosting the timer flow of startTimer; stopTimer cancels that job directly.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Main-thread scope hosting the 20 second watchdog of startSteam; onDestroy cancels the whole
     * scope.
     */
    private val scope = MainScope()

    // ======== Typewriter effect control ========
    private var typewriterJob: Job? = null  // typewriter coroutine job
    /**
     * Non-null while the timer flow runs, which is how startTimer avoids launching a second one.
     */
    private var reportingJob: Job? = null
    private var resetJob: Job? = null  // delayed reset job

    /**
     * Set when a streaming scroll has to wait for a user scroll to end; the scroll listener in
     * initView runs scheduleStreamingScroll once the list is idle.
     */
    internal var streamingScrollDeferred = false
    /**
     * True while a pre-draw scroll is queued, so repeated calls within one frame queue only one.
     */
    internal var streamingScrollPending = false

    /**
     * Counts a finished reply toward the day's talk count in MsgOperation, except when isNumberBot
     * is set.
     */
    private fun checkHaveNext(msg: MessageBean) {
        if (!msgOperation.isNumberBot) {
            msgOperation.mCurrentDayTalkNum += 1
        }
    }

    /**
     * Runs after streaming ends: text typed while the reply was written did not switch the button,
     * because the text watcher skips that while isWriting is set, so stage 2 and the send icon are
     * applied here.
     */
    private fun checkInputState() {
        val msg = mBind.etInput.text.toString().trim()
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
                time = msg.createdAt,
                isgen = msg.isGenStatus
            )
        )
        // The placeholder was just appended, so size - 1 is its index.
        messageAdapter.notifyItemChanged(messageAdapter.data.size - 1)
        // Requests the image for the given message id; the empty image row added above carries the
        // same id.
        chatViewModel.getImageMsgFrom3(
            RequestImageMsg(
                mBotId,
                mDialogUeBean.id.toString(),
                "",
                msg.id
            )
        )

        messageLayoutManager.scrollToPositionWithOffset(messageAdapter.data.size - 1, -1000)
        // Cleared so a later stopSteam does not add the same message a second time.
        reserveMsg3 = null
    }

    /**
     * Clearing focus lets the next tap on the input gain focus again and run the focus listener
     * set in initView.
     */
    private fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(mBind.etInput)
        mBind.etInput.clearFocus()
    }

    /**
     * Ends any inline edit in the adapter, hiding the keyboard only when findEditSetCancel returns
     * true, and forgets the pending edit id and text.
     */
    private fun cancelEdittext() {
        if (messageAdapter.findEditSetCancel())
            KeyboardUtils.hideSoftInput(this)

        msgOperation.mEditId = ""
        msgOperation.mEditContent = ""
    }


    /**
     * Loads 15 messages starting from mLastId (empty on first call, giving the newest page) plus
     * the gem price config; results arrive in mGroupMsgList and mGemConfig.
     */
    private fun getData() {
        chatViewModel.getGroupMsgList(mDialogUeBean.id.toString(), 15, mLastId)
        commonViewModel.getGemConfig()
    }

    /**
     * Re-reads VIP status; the mVipBean observer sets vipBean from the answer.
     */
    private fun getLoginData() {
        commonViewModel.isVip()
    }

    /**
     * Requests a plot image for msgOperation.mPloId, which onPloClick sets before calling here.
     * Example: with 30 gems and ploCost 50 the user is routed through ARouterUtil.toProOrGod and
     * nothing is sent; with 60 gems the row at position shows its loading state and ploPhoto is
     * called.
     */
    private fun getPlo(position: Int) {
        if (msgOperation.mUserGems < msgOperation.ploCost) {
            ARouterUtil.toProOrGod(
                isVip(),
                40,
                mBotId,
                mDialogUeBean.id.toString()
            )
            return
        }

        // Blocks other actions until one of the mPloPhotoBean callbacks clears the flag.
        msgOperation.isWaitMsg = true
        (messageAdapter.data.get(position) as MessageBean).isPloPixIng = true
        messageAdapter.notifyDataSetChanged()
        chatViewModel.ploPhoto(RequestPloPhotoBean(msgOperation.mPloId))
        // The blur, tip and bottom panels are hidden while the image is generated.
        mBind.blurView.visibility = View.GONE
        mBind.ivTip.visibility = View.GONE
        mBind.rlBottom.visibility = View.GONE
    }

    private fun enableKeyboardListener() {
        if (!keyboardListenerEnabled) {
            keyboardListenerEnabled = true
        }
    }

    /**
     * Clears only the wait flag; the failure paths use it so the user can act again.
     */
    private fun enableGemsAction() {
        msgOperation.isWaitMsg = false
    }








    /**
     * Registers the ChatViewModel observers for masks, plot images, deletes, reset, unlock price,
     * reply variants and edits; several use messageAdapter and msgOperation, so init and initView
     * must have run first.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initChatObserve() {

        // A chosen mask adds a system row with the server text and scrolls to it.
        chatViewModel.observeRespState(chatViewModel.mChooseMask, this, {
            messageAdapter.addData(
                MessageUtil.addSystemMsg(
                    it.content,
                    1
                )
            )
            messageAdapter.notifyDataSetChanged()
            messageAdapter.resetLastItem()
            this.smoothScrollToPosition(messageAdapter.data.size - 1)
        })


        // All three callbacks clear the loading mark on the row of mPloId and the wait flag; only
        // getRespDataSuccess fills in the image.
        chatViewModel.mPloPhotoBean.observe(this, object : BaseStateObserver<BotPhotoBean>(null) {
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                // getPositionById gives -1 when the row is gone, for example after a reset, and
                // the range check then skips the update.
                val index = messageAdapter.getPositionById(msgOperation.mPloId)
                if (index >= 0 && index < messageAdapter.data.size && index != -1) {
                    messageAdapter.data[index].isPloPixIng = false
                    messageAdapter.notifyDataSetChanged()

                }
                stopTimer()
                msgOperation.isWaitMsg = false
                // Code 1107 additionally routes through toProOrGod, here with an empty bot id.
                if (code == 1107) {
                    ARouterUtil.toProOrGod(isVip(), 40, "", mDialogUeBean.id.toString())
                }
            }

            override fun getRespSuccess() {
                super.getRespSuccess()
                msgOperation.isWaitMsg = false

                val index = messageAdapter.getPositionById(msgOperation.mPloId)
                if (index >= 0 && index < messageAdapter.data.size && index != -1) {
                    messageAdapter.data[index].isPloPixIng = false
                    messageAdapter.notifyDataSetChanged()

                }

            }

            override fun getRespDataSuccess(photo: BotPhotoBean) {
                msgOperation.isWaitMsg = false
                val index = messageAdapter.getPositionById(msgOperation.mPloId)
                // Reloads the gem balance through mGems after a generated image.
                commonViewModel.getGems()
                if (index >= 0 && index < messageAdapter.data.size && index != -1) {
                    messageAdapter.data[index].apply {
                        isPloPixIng = false
                        imgContent = photo.url
                        // The row turns into a PLO_MESSAGE carrying the returned URL, and the list
                        // jumps to it.
                        msgType = MessageType.PLO_MESSAGE.value
                    }
                    messageAdapter.notifyDataSetChanged()
                    mBind.rvMsg.scrollToPosition(index)

                }

            }

        })
        // Deleting takes two steps: onPopupItemClick stores mDeleteId, and this success callback
        // removes that row, moves the last-speaker mark and clears the id.
        chatViewModel.mBooleanDeleteMsg.observe(this, object : BaseStateObserver<Boolean>(null) {
            override fun getRespSuccess() {
                super.getRespSuccess()
                if (msgOperation.mDeleteId.isNotEmpty()) {
                    messageAdapter.removeItemById(msgOperation.mDeleteId)
                    messageAdapter.setLastSpeakerTypeOneIsLast()
                    msgOperation.mDeleteId = ""
                    // When canResetMessages returns true the reset button is switched to its
                    // disabled state.
                    if (messageAdapter.canResetMessages()) {
                        msgOperation.canReset = false
                        setResetButton()
                    }
                }
            }
        })
        // A successful mask update adds the fixed mask tip as a system row and scrolls to it.
        chatViewModel.observeRespState(
            chatViewModel.mBooleanUpdateMask,
            this,
            {
                messageAdapter.addData(
                    MessageUtil.addSystemMsg(
                        getString(R.string.txt_msg_mask_tip),
                        1
                    )
                )
                messageAdapter.notifyDataSetChanged()
                messageAdapter.resetLastItem()
                this.smoothScrollToPosition(messageAdapter.data.size - 1)
            })
        // With existing masks the mask list opens, otherwise the create screen with ar_from 0;
        // both get the dialogue id and an empty bot id.
        chatViewModel.observeRespState(chatViewModel.mMaskList, this, {
            if (it.records.isNotEmpty()) {
                ARouter.getInstance().build("/kb_chat/ui/MaskListActivity").apply {
                    withString("ar_dialogue_id", mDialogUeBean.id.toString())
                    withString("ar_botid", "")
                    navigation()
                }
            } else {
                ARouter.getInstance().build("/kb_chat/ui/MaskCreateActivity")
                    .withInt("ar_from", 0).apply {
                        withString("ar_dialogue_id", mDialogUeBean.id.toString())
                        withString("ar_botid", "")
                        navigation()
                    }
            }
        })
        // The reset answer carries the id of the dialogue to enter; resetChat clears the list and
        // enters it.
        chatViewModel.observeRespState(
            chatViewModel.mBooleanResetGroupChat,
            this,
            {
                if (StringUtil.isValidString(it.id)) {
                    resetChat(it.id.toString())
                }
            })
        // Stores the gem price for unlocking all images.
        chatViewModel.observeRespState(
            chatViewModel.mGetUnlockAllImageGem,
            this,
            {
                msgOperation.mUnlockImageGems = it
            })
        // Result of switching reply variants: the new variant replaces the row of mChangeId,
        // marked with both isLast and isRealLast, and the list jumps to it.
        chatViewModel.observeRespState(chatViewModel.mChooseMsg, this, {
            it.isLast = true
            it.isRealLast = true
            val index = messageAdapter.getPositionById(msgOperation.mChangeId)

            if (index >= 0 && index < messageAdapter.data.size && index != -1) {
                messageAdapter.data[index] = it
                messageAdapter.notifyItemChanged(index)
                messageLayoutManager.scrollToPositionWithOffset(index, -1000)

            }


        })
        // With a pending mEditId the keyboard is hidden and the edited row refreshed; the second
        // lambda passed here clears the wait flag.
        chatViewModel.observeRespState(chatViewModel.mEditMsg, this, {
            if (msgOperation.mEditId.isNotEmpty()) {
                hideKeyboard()
                // refreshEditedMessage is tied to the activity lifecycle scope, so it is cancelled
                // when the activity is destroyed.
                lifecycle.coroutineScope.launch {
                    refreshEditedMessage()
                }
            }
        }, {
            enableGemsAction()
        })
    }

    /**
     * Wires header and input buttons; tapping the background only hides the keyboard.
     */
    private fun initClick() {
        mBind.llBg.setOnClickListener {
            hideKeyboard()
        }
        mBind.ivBack.setOnClickListener {
            finish()
        }


        mBind.llMask.setNoDoubleClick {
            hideKeyboard()
            onAddMaskClick(it)
        }
        // Hides the keyboard and cancels any inline edit before ResetConfirmBack shows the reset
        // dialog.
        mBind.llReset.setNoDoubleClick {
            hideKeyboard()
            cancelEdittext()
            showResetChatDialog(this, ResetConfirmBack(this))
        }
        mBind.llA.setNoDoubleClick {

            // With a single bot there is no one to pick, so the popup is skipped.
            if (mDialogUeBean.bots.size == 1) {
                return@setNoDoubleClick
            }

            lifecycleScope.launch { showPopupWithBlur(it) }

        }
        mBind.ivSend.setNoDoubleClick {
            // Send with an empty box opens the @ picker instead of sending.
            if (mBind.etInput.text.isNullOrBlank()) {
                lifecycleScope.launch { showPopupWithBlur(it) }
            } else {
                onInputActionClick(it)
            }
        }
    }








    /**
     * Mask entry: logged-out users go to login; others log an analytics event and then get either
     * the one-time intro dialog or toMask directly.
     */
    private fun onAddMaskClick(view: View) {
        if (!CheckUtil.isLogin()) {
            ARouterUtil.toLogin("chat")
            return
        }
        adjustTrackEvent(
            StringUtils.getString(com.zenlefen.kb_common.R.string.chat_addmask_click),
            mapOf("bot_id" to mBotId)
        )
        // Shown once per user before the first mask is opened.
        if (DataStoreUtil.get(this, "important_mask_first" + UserUtil.getUserId(), true)) {
            val firstMaskDialog = showFirstMaskDialog(this) {
                toMask()
            }
            // Blur is on while the intro is shown and removed on dismiss; the flag is written
            // before the dialog closes, so a dismissed intro is not shown again.
            showBlur(true)
            DataStoreUtil.put(this, "important_mask_first" + UserUtil.getUserId(), false)
            firstMaskDialog.setOnDismissListener {
                showBlur(false)
            }
            return
        }
        toMask()
    }

    /**
     * Ignored while a reply is pending; otherwise shows the message dialog of type 2 with an empty
     * callback.
     */
    private fun onChatMsgDialogClick(view: View) {
        if (msgOperation.isWaitMsg) {
            return
        }
        showChatMsgCommonDialog(this, 2) {
        }
    }

    private fun onHideKeyboardClick(view: View) {
        if (msgOperation.isWaitMsg) {
            return
        }
        hideKeyboard()
        lifecycleScope.launch {
        }
    }

    /**
     * Handles the send button by input stage: 0 opens the add panel and moves to stage 1, 1 closes
     * it and returns to stage 0, 2 sends the text. Logged-out users are sent to login only when
     * stage 2 would send.
     */
    private fun onInputActionClick(view: View) {
        if (!CheckUtil.isLogin() && msgOperation.inputStage == 2) {
            ARouterUtil.toLogin("chat")
            hideKeyboard()
            return
        }
        // Nothing happens while a reply is pending or still being written out.
        if (!isWriting && !msgOperation.isWaitMsg) {
            when (msgOperation.inputStage) {
                0 -> {
                    msgOperation.inputStage = 1
                    mBind.llAdd.visibility = View.VISIBLE
                    // Stores the open panel under the dialogue id; init reads that flag to reopen
                    // the panel on the next visit.
                    MmkvStore.getInstance().putMaskShown(mDialogUeBean.id, true)
                    adjustTrackEvent(
                        StringUtils.getString(com.zenlefen.kb_common.R.string.mask_icon_show),
                        mapOf("bot_id" to mBotId)
                    )
                    hideKeyboard()
                    mBind.ivSend.setImageResource(R.drawable.ic_chat_add_yellow)
                    msgOperation.mGenerateStage = 0
                    smoothScrollToPosition(messageAdapter.data.size - 1)
                }

                1 -> {
                    mBind.llAdd.visibility = View.GONE
                    MmkvStore.getInstance().putMaskShown(mDialogUeBean.id, false)
                    msgOperation.inputStage = 0
                    mBind.ivSend.setImageResource(R.drawable.ic_chat_add)
                    msgOperation.mGenerateStage = 0
                }

                2 -> {
                    sendTxtMsg(mBind.etInput.text.toString())
                }
            }
        }
    }

    /**
     * Registers the CommonViewModel observers for gems, VIP, gem config, dialogue re-entry and
     * report results.
     */
    private fun initCommonObserve() {
        commonViewModel.mGems.observe(this) {
            when (it.responseState) {
                ResponseState.REQUEST_SUCCESS -> {
                    // A null result counts as 0 gems, so with any positive ploCost getPlo routes
                    // the user to toProOrGod.
                    msgOperation.mUserGems = it.result as Long? ?: 0
                }

                ResponseState.REQUEST_FAILED, ResponseState.REQUEST_ERROR -> {
                    enableGemsAction()
                }

                else -> {
                }
            }
        }
        // Success without data means no VIP, so vipBean is cleared and the global flag set false;
        // a VipBean in the answer makes the user VIP.
        commonViewModel.mVipBean.observe(this,
            object : BaseStateObserver<VipBean>(null) {
                override fun getRespSuccess() {
                    super.getRespSuccess()
                    vipBean = null
                    GlobalState.setCurrentVip(false)
                }

                override fun getRespDataSuccess(it: VipBean) {
                    vipBean = it
                    GlobalState.setCurrentVip(true)
                }
            })


        commonViewModel.observeRespState(
            commonViewModel.mGemConfig, this,
            { gemInfoBean ->
                MmkvStore.getInstance().putObject("config_gem", gemInfoBean)
                if (gemInfoBean.items.isNotEmpty()) {
                    gemInfoBean.items.firstOrNull { it.type == 27 }?.cost?.let {
                        msgOperation.ploCost = it
                    }
                }
            })

        // Arrives after resetChat entered a new dialogue: the new bean replaces mDialogUeBean,
        // then history and VIP status are loaded again.
        commonViewModel.observeRespState(
            commonViewModel.mGroupDialogue, this,
            { groupDialogUeBean ->
                mDialogUeBean = groupDialogUeBean
                getData()
                getLoginData()

            })

        // The answer to a new report carries the server id, with 0 meaning none. The id goes into
        // reportItems[0]; for the message whose id matches its msgId a copy of that entry is
        // appended to reportItems, then the success toast shows.
        commonViewModel.observeRespState(
            commonViewModel.mBooleanReport, this,
            {
                if (it != 0L && reportItems.size > 0) {
                    reportItems.get(0).id = it
                    messageAdapter.data.forEachIndexed { index, item ->
                        item.apply {
                            if (id == this@GroupChatActivity.reportItems[0].msgId) {
                                val reportCopy = this@GroupChatActivity.reportItems[0].copy()
                                val beanReports = reportItems
                                if (beanReports != null && beanReports.isNotEmpty()) {
                                    beanReports.add(reportCopy)
                                } else {
                                    reportItems = mutableListOf(reportCopy)
                                }

                            }
                        }
                    }
                    ToastUtil.showMsg(getString(R.string.txt_feedback_success))
                }
            })
        // On success, the entry in reportItems whose id equals that of reportItems[0] takes its
        // reason.
        commonViewModel.observeRespState(
            commonViewModel.mBooleanUpdateReport, this,
            {
                if (it) {
                    messageAdapter.data.forEachIndexed { index, item ->
                        item.apply {
                            if (id == this@GroupChatActivity.reportItems[0].msgId) {
                                val report =
                                    reportItems.find { item1 -> item1.id == this@GroupChatActivity.reportItems[0].id }
                                report?.let {
                                    report.reportReason = this@GroupChatActivity.reportItems[0].reportReason
                                }

                            }
                        }
                    }
                }
                ToastUtil.showMsg(getString(R.string.txt_feedback_success))
            })

    }

    // Observes history loading, sending, refreshing and error results
    private fun initMsgObserver() {
        // Paging result of getGroupMsgList; each of its three callbacks stops the pull-to-refresh
        // spinner.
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
                // A new SmartRefreshHelper with trigger rate 0.2 is bound to the same layout and
                // list for each page.
                refreshHelper = SmartRefreshHelper(mBind.refreshlayout, mBind.rvMsg, 0.2f)
                if (it.records.isNotEmpty()) {
                    // Only the first page loaded into an empty list decides canReset: reset is on
                    // if any record has speakerType 0.
                    if (messageAdapter.data.isEmpty()) {
                        msgOperation.canReset = it.records.any { it.speakerType == 0 }
                        setResetButton()
                    }
                }
                // hasNext decides whether pulling down can load an older page.
                if (it.hasNext) {
                    mBind.refreshlayout.setEnableRefresh(true)
                } else {
                    mBind.refreshlayout.setEnableRefresh(false)
                }
                val messages = mutableListOf<MessageBean>()
                // Maps each msgType through MessageType.fromValue, leaving the value 3 untouched.
                it.records.forEach {
                    if (it.msgType != 3) {
                        it.msgType = MessageType.fromValue(it.msgType).value
                    }
                }
                // Skips records the list does not show: image or gift rows with speakerType 1 and
                // no image, auto photo, group user and UNKNOWN3 rows, and continue rows with
                // speakerType 0; && binds tighter than ||, which gives these groups.
                it.records.forEach {
                    if (it.msgType == MessageType.IMAGE_MESSAGE.value && !StringUtil.isValidString(it.imgContent) && it.speakerType == 1 ||
                        it.msgType == MessageType.AUTO_PHOTO_MESSAGE.value ||
                        it.msgType == MessageType.GROUP_USER_MESSAGE.value ||
                        it.msgType == MessageType.UNKNOWN3.value ||
                        it.msgType == MessageType.GIFT_MESSAGE.value && !StringUtil.isValidString(it.imgContent) && it.speakerType == 1 ||
                        it.msgType == MessageType.CONTINUE_MESSAGE.value && it.speakerType == 0) {
                        return@forEach
                    }
                    // A text row with no content but entries in mutiContext becomes a system row
                    // showing the first entry; if that entry is not a valid string the record is
                    // dropped.
                    if (it.msgType == MessageType.TEXT_MESSAGE.value && !StringUtil.isValidString(it.content) && it.mutiContext.isNotEmpty()) {
                        val text =
                            it.mutiContext.firstOrNull()?.takeIf { StringUtil.isValidString(it) }
                        if (text != null) {
                            val systemMessage = it.apply {
                                it.msgType = MessageType.SYSTEM_MESSAGE.value
                                it.content = text
                            }
                            messages.add(systemMessage)
                        }
                    } else {
                        messages.add(it)
                    }
                    if (it.msgType == MessageType.TEXT_MESSAGE.value && it.content.isBlank() && it.imgContent.isBlank()) {
                        return@forEach
                    }
                }
                // With checkAllImage set, each image row of the page is marked as unlocked.
                if (messages.isNotEmpty() && msgOperation.checkAllImage) {
                    messages.filter { it.msgType == MessageType.IMAGE_MESSAGE.value }.forEach {
                        it.isAllUnlock = true
                        it.imageUnlock = true
                    }
                }
                // The first record's id is the cursor for the next, older page; an empty page
                // clears it, and the refresh listener then only stops the spinner.
                mLastId = if (it.records.isNotEmpty()) {
                    it.records.first().id
                } else {
                    ""
                }
                //数据处理
                if (it.hasNext) {
                    // Older pages go on top; index messages.size - 1 is the newest inserted row,
                    // just above the row that was on top before.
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
                    // Pages with more history end here; the header rows below are added only once
                    // the oldest page is reached.
                    return
                }
                //剧本
                if (StringUtil.isValidString(mDialogUeBean.chatInfo.toString())) {
                    messages.add(0, MessageUtil.addScenarioMsg(mDialogUeBean.chatInfo.toString()))
                    val txtFirstMsg = getString(R.string.txt_first_msg_group)
                    messages.add(0, MessageUtil.addScenarioMsg(txtFirstMsg, mutableListOf(), 1))
                    messages.add(
                        0,
                        MessageUtil.addWelcomeMsg(
                            StringUtil.getWelcomeContent(
                                this@GroupChatActivity,
                                mDialogUeBean.bots.toMutableList()
                            )
                        )
                    )
                }
                messageAdapter.addData(0, messages)
                messageAdapter.setLastSpeakerTypeOneIsLast()
                messageAdapter.setGreetingForFirstValidMessage()
                // On first entry the list animates in and then scrolls to the top; otherwise it
                // jumps to messages.size - 1, the last of the rows just added.
                if (isFirst) {
                    startMsgAnim(messages)
                    isFirst = false
                    smoothScrollToPosition(0)
                } else {
                    mBind.rvMsg.scrollToPosition(messages.size - 1)
                }
                // No older page exists, so pull-down loading is turned off.
                mBind.refreshlayout.setEnableRefresh(false)
            }
        })
        // Result of sendGroupMessage. The reply is written into the placeholder that sendTxtMsg or
        // sendBotMsg appended, whose index findIndexId returns; the index is looked up again in
        // each callback because rows can move between chunks.
        chatViewModel.mSendGroupMsg.observe(this, object : BaseStateObserver<MessageBean>(null) {
            override fun onStreamStart() {
                Log.d("StreamParser", "STREAM_START")
                // The first chunk stops the timer started at send time.
                stopTimer()
                streamingMessagePosition = messageAdapter.findIndexId()
            }

            override fun onStreaming(it: MessageBean) {
                Log.d("StreamParser", "STREAMING")
                streamingMessagePosition = messageAdapter.findIndexId()
                val currentItemCount = messageAdapter.data.size
                // Image and gift replies are not streamed as text. The placeholder takes on the
                // server id, and the content is fetched separately through getGiftImageMsg. When
                // no placeholder is found the index is -1, and no row is updated.
                if (it.msgType == MessageType.IMAGE_MESSAGE.value || it.msgType == MessageType.GIFT_MESSAGE.value) {
                    messageAdapter.data.getOrNull(streamingMessagePosition)?.id = it.id
                    msgOperation.isWaitMsg = true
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
                // Runs only while the placeholder exists; startSteam locks scrolling and restarts
                // the 20 second watchdog on each chunk.
                if (streamingMessagePosition >= 0 && streamingMessagePosition < messageAdapter.data.size) {
                    startSteam()
                    // A chunk with a valid id is the final one: the placeholder takes the full
                    // content, server id and speaker and is marked complete. Chunks without an id
                    // only replace the text and rebind with a payload.
                    if (StringUtil.isValidString(it.id)) {
                        //  完成
                        if (it.msgType == MessageType.UNKNOWN3.value) {
                            // Such replies are also kept in reserveMsg3 so stopSteam can add their
                            // media row after the text is written out.
                            it.isFrom3 = true
                            reserveMsg3 = it
                        }
                        val existingMessage = messageAdapter.data.getOrNull(streamingMessagePosition)
                            ?: MessageBean()
                        existingMessage.content = it.content ?: existingMessage.content
                        existingMessage.isStreaming = true
                        existingMessage.speakerId = it.speakerId
                        existingMessage.isStreamComplete = true
                        existingMessage.isFrom3 = it.msgType == MessageType.UNKNOWN3.value
                        existingMessage.isFirst = false
                        existingMessage.id = it.id
                        // 自动滚动到当前消息
                        this@GroupChatActivity.smoothScrollToPosition(streamingMessagePosition)
                        // The speaking bot is highlighted in the bot strip until stopSteam or
                        // msgError clear every selection.
                        if (StringUtil.isValidString(existingMessage.speakerId)) {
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
                        if (currentItemCount > 0) {
                            this@GroupChatActivity.messageLayoutManager.scrollToPositionWithOffset(
                                currentItemCount - 1,
                                -1000
                            )
                        }
                        checkHaveNext(it)
                        // A completed reply gives the dialogue history that can be reset.
                        msgOperation.canReset = true
                        setResetButton()
                    } else if (streamingMessagePosition >= 0 && streamingMessagePosition < messageAdapter.data.size) {
                        //拼接
                        val existingMessage =
                            messageAdapter.data[streamingMessagePosition] as MessageBean?
                        existingMessage?.apply {
                            isStreaming = true
                            speakerId = it.speakerId
                            isStreamComplete = false
                            isFrom3 = it.msgType == MessageType.UNKNOWN3.value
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

            // If the stream ends while the placeholder still lacks an id, no final chunk came:
            // msgError gets -12, the placeholder is removed and the sent text goes back into the
            // input with the cursor at its end.
            override fun onStreamComplete() {
                Log.d("StreamParser", "STREAM_COMPLETE")
                streamingMessagePosition = messageAdapter.findIndexId()
                if (streamingMessagePosition >= 0 && streamingMessagePosition < messageAdapter.data.size) {
                    if (!StringUtil.isValidString(messageAdapter.data[streamingMessagePosition].id)) {
                        msgError(-12, 0)
                        // 移除消息列表第一个空ID的speakerType==1消息
                        messageAdapter.removeFirstEmptyIdSpeakerTypeOneMessage()
                        mBind.etInput.setText(msgInputContent)
                        mBind.etInput.setSelection(msgInputContent.length)
                    }
                }
                // Reset so no later callback writes into a stale position.
                streamingMessagePosition = -1
            }

            // Failure path: the same clean-up as a stream without final chunk, passing the server
            // code and text to msgError.
            override fun getRespDataEnd(code: Int, msg: String) {
                super.getRespDataEnd(code, msg)
                streamingMessagePosition = -1
                msgError(code, 0, msg)
                // 移除消息列表第一个空ID的speakerType==1消息
                messageAdapter.removeFirstEmptyIdSpeakerTypeOneMessage()
                mBind.etInput.setText(msgInputContent)
                mBind.etInput.setSelection(msgInputContent.length)
            }
        })
        // Result of refreshGroupMessage, which regenerates one bot reply. onRefreshClick saved the
        // old reply in mRefreshMsg and put a placeholder at the end; failures put the saved
        // message back at the placeholder's index.
        chatViewModel.mGroupRefreshMsg.observe(this, object : BaseStateObserver<MessageBean>(null) {
            override fun getRespDataEnd(code: Int, msg: String) {
                super.getRespDataEnd(code, msg)
                streamingMessagePosition = messageAdapter.findIndexId()
                val currentItemCount = messageAdapter.data.size
                if (streamingMessagePosition >= 0 && streamingMessagePosition < currentItemCount) {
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
                    // Besides the fields the send observer copies, the final chunk also carries
                    // index and count, and the row whose id is mRefreshId followed by pin is
                    // removed.
                    if (StringUtil.isValidString(it.id)) {
                        if (it.msgType == 3) {
                            reserveMsg3 = it
                            it.isFrom3 = true
                        }
                        val existingMessage = messageAdapter.data.getOrNull(streamingMessagePosition)
                            ?: MessageBean()
                        existingMessage.content = it.content ?: existingMessage.content
                        existingMessage.isStreamComplete = true

                        existingMessage.speakerId = it.speakerId
                        existingMessage.isStreaming = true
                        existingMessage.isFirst = false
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
                            isStreaming = true
                            isStreamComplete = false
                            speakerId = it.speakerId
                            isFrom3 = it.msgType == MessageType.UNKNOWN3.value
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

            // A stream that ends without a final chunk shows error -12 and puts the saved reply
            // back in place of the placeholder.
            override fun onStreamComplete() {
                Log.d("StreamParser", "STREAM_COMPLETE")
                streamingMessagePosition = messageAdapter.findIndexId()
                if (streamingMessagePosition >= 0 && streamingMessagePosition < messageAdapter.data.size) {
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
        // Error codes from ChatViewModel: -20 opens chat settings, -12 reloads history once when
        // isRestGiftCount is set and otherwise shows the text, and other codes show their text if
        // present.
        chatViewModel.errorMessage.observe(this) {
            when (it.first) {
                -20 -> {
                    ARouter.getInstance().build("/kb_chat/ui/ChatSetActivity").navigation()
                }
                -27 -> {
                    // Code -27 opens the frozen page and closes this chat.
                    startActivity(Intent(this, ChatFrozenActivity::class.java))
                    finish()
                }
                -12 -> {
                    if (chatViewModel.isRestGiftCount) {
                        chatViewModel.isRestGiftCount = false
                        getData()
                    } else {
                        it.second?.also {
                            ToastUtil.showMsg(it)
                        }
                    }
                }
                else -> {
                    it.second?.also {
                        ToastUtil.showMsg(it)
                    }
                }
            }
        }
    }




    // Uploads a failed message send (error code and message) together with the dialog context
    private fun reportMsgError(pair: Pair<Int, String>) {
        // Example: (-11, "timeout") uploads errorType "net err"; codes other than -10, -11 and -12
        // send an empty errorType.
        val (errorCode, errorMessage) = pair
        val errorType = when (errorCode) {
            -12 -> "data err"
            -11 -> "net err"
            -10 -> "time out"
            else -> ""
        }
        val map = LinkedHashMap<String, String>()
        map["botId"] = mBotId
        map["errorMessage"] = errorMessage
        map["dialogueId"] = mDialogUeBean.id.toString()
        map["errorType"] = errorType
        map["msgContent"] = msgInputContent
        // The user id is read from MMKV under user_id.
        map["uid"] = MmkvStore.getInstance().decodeString("user_id")
        commonViewModel.upErrorMsg(map)
        Log.d("errMsg", "errorCode: $errorCode, errorMessage: $errorMessage")
    }

    /**
     * Builds the screen from mDialogUeBean: refresh layout for older pages, header avatars, input
     * listeners, message list and bot strip.
     */
    private fun initView() {
        // Refresh starts disabled; the history observer turns it on when hasNext is true.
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
        // Pulling down asks for the next older page from mLastId; with no cursor the spinner is
        // just stopped.
        getMBind().refreshlayout.setOnRefreshListener {
            if (StringUtil.isValidString(mLastId)) {
                chatViewModel.getGroupMsgList(mDialogUeBean.id.toString(), 15, mLastId)
            } else {
                getMBind().refreshlayout.finishRefresh()
            }
        }

        // The large image view gets half the screen each way: a 1080 by 2400 pixel screen gives
        // 540 by 1200.
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels

        val params = getMBind().ivBigImage.layoutParams
        params.width = screenWidth / 2
        params.height = screenHeight / 2
        getMBind().ivBigImage.layoutParams = params

        getMBind().tvName.text = mDialogUeBean.name
        GlideUtil.loadImage(R.drawable.ic_me_avatar, getMBind().ivAvatar)

        // Up to three bot avatars fill ivAvatar2 to ivAvatar4; further bots get none in the
        // header.
        if (mDialogUeBean.bots.isNotEmpty()) {
            GlideUtil.loadImageBot(mDialogUeBean.bots[0].avatar.toString(), getMBind().ivAvatar2, R.drawable.ic_me_avatar)
        }

        if (mDialogUeBean.bots.size > 1) {
            GlideUtil.loadImageBot(mDialogUeBean.bots[1].avatar.toString(), getMBind().ivAvatar3, R.drawable.ic_me_avatar)
        }

        if (mDialogUeBean.bots.size > 2) {
            GlideUtil.loadImageBot(mDialogUeBean.bots[2].avatar.toString(), getMBind().ivAvatar4, R.drawable.ic_me_avatar)
        }

        // The top bar gets a top margin equal to the status bar height.
        val statusBarHeight = BarUtils.getStatusBarHeight()
        val layoutParams = getMBind().llTop.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = statusBarHeight
        getMBind().llTop.layoutParams = layoutParams

        // Keeps the send button in step with the text: non-blank text switches to send mode (stage
        // 2) unless a reply is pending or being written; empty text returns to the add icon and
        // stage 0.
        getMBind().etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val mDes = s?.trim().toString()
                if (mDes.isNotEmpty()) {
                    if (msgOperation.isWaitMsg.not() && !isWriting) {
                        getMBind().ivSend.setImageResource(R.drawable.ic_chat_send_yellow)
                        msgOperation.inputStage = 2
                    }
                } else {
                    getMBind().ivSend.setImageResource(R.drawable.ic_chat_add)
                    msgOperation.inputStage = 0
                }
                keyboardListenerEnabled = true
            }
        })

        // Gaining focus outside an edit closes the add panel, writes false under the dialogue id,
        // sets the stage from the current text and shows the keyboard.
        getMBind().etInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (msgOperation.mEditId.isEmpty()) {
                    msgOperation.mGenerateStage = 0
                    getMBind().llAdd.visibility = android.view.View.GONE
                    MmkvStore.getInstance().encode(mDialogUeBean.id, false)
                    msgOperation.inputStage = (
                        if (getMBind().etInput.text.toString().trim().isNotEmpty()) {
                            2
                        } else {
                            0
                        }
                    )

                    KeyboardUtils.showSoftInput(getMBind().etInput)
                }
            }
        }

        // On keyboard open: scroll to the last row unless a message is being edited, leave the
        // generate stage, reset the stored panel flag, then choose the button state from the text
        // as the watcher does.
        KeyboardVisibilityEvent.setEventListener(this, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                if (!isOpen) {
                    return
                }
                if (!StringUtil.isValidString(msgOperation.mEditId)) {
                    messageLayoutManager.scrollToPositionWithOffset(messageAdapter.data.size - 1, -2000)
                }
                msgOperation.mGenerateStage = 0
                MmkvStore.getInstance().encode(mDialogUeBean.id, false)
                if (getMBind().etInput.text.toString().trim().isEmpty()) {
                    getMBind().ivSend.setImageResource(R.drawable.ic_chat_add)
                    msgOperation.inputStage = 0
                    return
                }
                if (isWriting) {
                    return
                }
                if (!msgOperation.isWaitMsg) {
                    msgOperation.inputStage = 2
                    getMBind().ivSend.setImageResource(R.drawable.ic_chat_send_yellow)
                }
            }
        })

        getMBind().etInput.setOnClickListener {
            enableKeyboardListener()
        }

        // stackFromEnd lays a short list out from the bottom, next to the input.
        messageLayoutManager.stackFromEnd = true
        getMBind().rvMsg.layoutManager = messageLayoutManager
        messageAdapter = GroupMessageAdapter(mDialogUeBean.bots, null, this, this, this)
        getMBind().rvMsg.adapter = messageAdapter
        // A streaming scroll deferred during a user scroll runs once the list is idle again.
        getMBind().rvMsg.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && streamingScrollDeferred) {
                    streamingScrollDeferred = false
                    scheduleStreamingScroll()
                }
            }
        })
        // The detector has no overrides; the listener returns false so the RecyclerView still gets
        // each touch, and ACTION_UP calls performClick.
        val detector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {})
        getMBind().rvMsg.setOnTouchListener { view, event ->
            detector.onTouchEvent(event)
            when (event.action) {
                MotionEvent.ACTION_UP -> view.performClick()
            }
            false
        }

        // Tapping a bot asks it to speak through onBotItemClick.
        botAdapter = ChatGroupBotAdapter(mDialogUeBean.bots.toMutableList()).apply {
            setOnItemClickListener { _, _, position ->
                onBotItemClick(position)
            }
        }
        getMBind().rvBot.adapter = botAdapter
        getMBind().rvBot.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // The @ picker lists the dialogue's bots; its item click inserts a mention into the input
        // and its dismiss hides blurView.
        groupChatATPopWindow = GroupChatATPopwindow(this, mDialogUeBean.bots.toMutableList())
        groupChatATPopWindow.setOnPopupItemClickListener(this)
        groupChatATPopWindow.setOnDismissListener(this)

        size22dp = resources.getDimensionPixelSize(R.dimen.sw_22dp)
        size38dp = resources.getDimensionPixelSize(R.dimen.sw_38dp)
        // The count is the bots plus one for the user avatar in ivAvatar: two bots give 3.
        AvatarLayoutUtils.setupAvatarsByCount(
            getMBind().ivAvatar,
            getMBind().ivAvatar2,
            getMBind().ivAvatar3,
            getMBind().ivAvatar4,
            mDialogUeBean.bots.size + 1,
            size22dp,
        )
    }




    // Touch on the message list: a move gesture closes the keyboard and the input panel
    private fun onMsgListTouch(detector: GestureDetector, view: View, event: MotionEvent): Boolean {
        // A drag on the list outside an edit, while the keyboard, add panel or generate stage is
        // open, closes the keyboard and the panel and consumes the event; other events return the
        // detector's result.
        val handled = detector.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_MOVE && !StringUtil.isValidString(msgOperation.mEditId)) {
            if (KeyboardUtils.isSoftInputVisible(this) || msgOperation.inputStage == 1 || msgOperation.mGenerateStage == 1) {
                hideKeyboard()
                if (msgOperation.inputStage == 1) {
                    mBind.llAdd.visibility = View.GONE
                    MmkvStore.getInstance().putMaskShown(mDialogUeBean.id, false)
                    msgOperation.inputStage = 0
                    mBind.ivSend.setImageResource(R.drawable.ic_chat_add)
                }
                LogUtils.i("ChatActivity", "onTouch: $event")
                return true
            }
        }
        return handled
    }

    // Click on a bot in the bot list: select it and let it speak
    private fun onBotItemClick(position: Int) {
        // Ignored while a reply is pending; otherwise only the tapped bot stays selected and is
        // asked to speak. position indexes both botAdapter.data and mDialogUeBean.bots, built from
        // the same list in initView.
        if (msgOperation.isWaitMsg) return
        botAdapter.data.forEach { it.select = false }
        botAdapter.data[position].select = true
        botAdapter.notifyDataSetChanged()
        sendBotMsg(mDialogUeBean.bots[position].id.toString())
    }

    /**
     * VIP when vipBean has a valid name or isWhiteList is true; without a bean the user is not
     * VIP.
     */
    private fun isVip(): Boolean {
        return vipBean?.let { vipBean ->
            // 满足任意一个条件就认为是 VIP
            if (StringUtil.isValidString(vipBean.name)) return true
            if (vipBean.isWhiteList == true) return true
            return false
        } ?: false
    }



    /**
     * Clean-up after a failed or empty reply: clears bot selection, speaker id, wait flag and
     * timer, then shows a message by code. With type 1, codes 112 and 2009 also remove the
     * placeholder; 547 shows a notice and closes the screen after 3 s; unknown codes show errorMsg
     * only when it is valid.
     */
    private fun msgError(code: Int, type: Int, errorMsg:String = "") {
        botAdapter.data.forEach { it.select = false }
        botAdapter.notifyDataSetChanged()
        mSpeakId = ""
        enableGemsAction()
        msgOperation.isWaitMsg = false
        stopTimer()

        when (code) {
            112, 2009 -> {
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
                if (StringUtil.isValidString(errorMsg)) {
                    ToastUtil.showMsg(errorMsg)
                }
            }
        }
    }

    // Close button of the plot panel
    private fun closePloPanel() {
        mBind.rlPlo.visibility = View.GONE
        mBind.viewPloBg.visibility = View.GONE
        mBind.rlPlo.visibility = View.GONE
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
        // Empties the list and enters the dialogue with the given id; the mGroupDialogue observer
        // then replaces mDialogUeBean and reloads. mLastId is cleared so that reload fetches the
        // newest page.
        messageAdapter.data.clear()
        messageAdapter.notifyDataSetChanged()
        commonViewModel.enterGroupDialogue(RequestEnterGroupDialogue(id))
        mLastId = ""
    }

    /**
     * Queues one scroll to the last row just before the next frame, when row heights reflect the
     * newest text. Calls while one is queued are dropped, and isDestroyed is checked again inside
     * because the frame can come later.
     */
    fun scheduleStreamingScroll() {
        if (streamingScrollPending || isDestroyed) return
        streamingScrollPending = true
        mBind.rvMsg.doOnPreDraw {
            streamingScrollPending = false
            if (!isDestroyed) {
                val idx = messageAdapter.data.size - 1
                if (idx >= 0) smoothScrollToPosition(idx)
            }
        }
        // invalidate requests a frame so the pre-draw callback does not wait for one.
        mBind.rvMsg.invalidate()
    }

    /**
     * Asks the given bot to speak with no user text: sends an empty message with that speaker,
     * appends the reply placeholder and starts the timer; the keyboard is hidden after 300 ms.
     */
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
        // Placeholder for the incoming reply, marked for findIndexId; msgError removes it on
        // failure with type 1.
        messageAdapter.addData(MessageUtil.addTextEmptyMsg("", "", 1).apply { findIndexId = 1 })
        messageAdapter.resetLastItem()
        smoothScrollToPosition(messageAdapter.data.size - 1)
        msgOperation.inputStage = 0
        // msgInputContent still holds the text of the previous send here.
        startTimer(msgContent = msgInputContent)
        lifecycleScope.launch {
            delay(300)
            hideKeyboard()
        }
    }










    /**
     * Sends typed text. checkLastMention picks the speaker from bots whose status is not 0. The
     * user row and an empty reply placeholder are appended in that order, which lets the reply
     * observer give the user row questionId at index size - 2.
     */
    private fun sendTxtMsg(content: String) {
        val speakId = StringUtil.checkLastMention(mDialogUeBean.bots.filter { it.status != 0 }.toMutableList(), content)
        mSpeakId = speakId
        if (StringUtil.isValidString(speakId)) {
            // 选中被@的机器人
            mDialogUeBean.bots.forEachIndexed { index, bot ->
                if (bot.id == speakId) {
                    botAdapter.data[index].select = true
                    botAdapter.notifyDataSetChanged()
                }
            }
        }
        msgInputContent = content
        msgOperation.isWaitMsg = true
        cancelEdittext()
        chatViewModel.sendGroupMessage(
            MessageUtil.createRequestSendGroupMsg(content, mDialogUeBean.id.toString(), mSpeakId)
        )
        messageAdapter.addData(MessageUtil.addTextEmptyMsg("", content, 0))
        messageAdapter.addData(MessageUtil.addTextEmptyMsg("", "", 1).apply { findIndexId = 1 })
        smoothScrollToPosition(messageAdapter.data.size - 1)
        // Clearing the input runs the text watcher, which sets the add icon and stage 0.
        getMBind().etInput.text?.clear()
        messageAdapter.resetLastItem()
        msgOperation.inputStage = 0
        startTimer(msgContent = msgInputContent)
        lifecycleScope.launch {
            delay(300)
            hideKeyboard()
        }
    }

    /** 启动计时任务，已在运行时不重复启动 */
    private fun startTimer(msgId: String = "", msgContent: String? = "") {
        // Ticks every 500 ms on the IO scope until stopTimer runs, which stream start, msgError,
        // the plot error callback and onDestroy do.
        if (reportingJob == null){
            reportingJob = flow {
                while (true) {
                    delay(500)
                    emit("startTime")
                }
            }
                .onEach { }
                .launchIn(coroutineScope)
        }
    }

    /**
     * Nulling the job lets the next startTimer launch a new one.
     */
    private fun stopTimer() {
        reportingJob?.cancel()
        reportingJob = null
    }

    /** 根据是否可重置更新重置按钮状态 */
    private fun setResetButton() {
        // The disabled state is drawn at half opacity.
        if (msgOperation.canReset) {
            getMBind().llReset.alpha = 1f
            getMBind().llReset.isEnabled = true
        } else {
            getMBind().llReset.alpha = 0.5f
            getMBind().llReset.isEnabled = false
        }
    }

    /**
     * Window blur is applied only on API 31 and later; older versions show no blur.
     */
    private fun showBlur(isBlur: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurUtil.applyActivityBlur(this, isBlur)
        }
    }

    /**
     * Throttled scroll: calls within 100 ms of the last accepted one are dropped. Example: calls
     * at 1000 ms and 1060 ms, only the first scrolls. The time is stored before the bounds check,
     * so a rejected out-of-range position also blocks the next 100 ms. The scroll runs 100 ms
     * later.
     */
    private fun smoothScrollToPosition(position: Int) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastScrollTime < 100){
            return
        }
        lastScrollTime = currentTime
        if (position < 0 || position >= (getMBind().rvMsg.adapter?.itemCount ?: 0)) {
            return
        }
        getMBind().rvMsg.postDelayed({
            getMBind().rvMsg.smoothScrollToPosition(position)
        }, 100)

    }




    /** 消息列表从底部滑入的进场动画 */
    private fun startMsgAnim(list: List<MessageBean>) {
        // Entry animation for the first page; an empty page skips it, and scrolling stays off
        // until the animation ends.
        if (list.isEmpty()) {
            return
        }
        getMBind().rvMsg.isScrollEnabled = false
        getMBind().rvMsg.alpha = 0f
        // After 300 ms the rows are measured from the top, using 30dp for rows without a view;
        // listHeight is that sum capped at the list's height.
        getMBind().rvMsg.postDelayed({
            val manager = getMBind().rvMsg.layoutManager as? LinearLayoutManager ?: return@postDelayed
            manager.scrollToPositionWithOffset(0, 0)
            val itemCount = manager.itemCount
            var totalHeight = 0
            for (position in 0 until itemCount) {
                totalHeight += manager.findViewByPosition(position)?.height
                    ?: resources.getDimension(R.dimen.sw_30dp).toInt()
            }
            val listHeight = min(totalHeight, getMBind().rvMsg.height)
            val firstHeight = manager.findViewByPosition(0)?.height
                ?: resources.getDimension(R.dimen.sw_46dp).toInt()
            var secondHeight = 0
            // A second row with id 000 is also kept in view in the first phase, which then lasts
            // 800 ms instead of 400.
            if (list.size > 1 && list[1].id == "000") {
                secondHeight = manager.findViewByPosition(1)?.height
                    ?: resources.getDimension(R.dimen.sw_140dp).toInt()
            }
            // Example: rows totalling 900 px in a 1600 px list, first row 120 px, no 000 row,
            // sw_8dp at 16 px: listHeight 900 and targetY 900 - 120 + 16 = 796.
            val targetY = (listHeight - firstHeight - secondHeight
                    + resources.getDimension(R.dimen.sw_8dp).toInt()).toFloat().coerceAtLeast(0f)
            getMBind().rvMsg.translationY = listHeight.toFloat()
            getMBind().rvMsg.animate().translationY(targetY).alpha(1f)
                .setDuration(400L * (if (list.size > 1 && list[1].id == "000") 2 else 1))
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction {
                    // After 500 ms the list slides to 0, taking 400 ms per message capped at 1200
                    // ms: two messages take 800 ms, five take 1200 ms.
                    getMBind().rvMsg.postDelayed({
                        getMBind().rvMsg.animate().translationY(0f)
                            .setDuration((400L * list.size).coerceAtMost(1200L))
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .withEndAction {
                                getMBind().rvMsg.isScrollEnabled = true
                            }.start()
                    }, 500)
                }.start()
        }, 300)
    }

    /** 开始流式输出，20秒后仍未结束则自动停止 */
    private fun startSteam(count:Int = 0) {
        // Only on the first chunk of a stream: stop any fling and jump to the last row.
        if (!isWriting) {
            streamingScrollDeferred = false
            getMBind().rvMsg.stopScroll()
            val lastPosition = messageAdapter.itemCount - 1
            if (lastPosition >= 0) {
                getMBind().rvMsg.scrollToPosition(lastPosition)
            }
        }
        // Scrolling and the keyboard flag stay off while writing.
        getMBind().rvMsg.isScrollEnabled = false
        keyboardListenerEnabled = false
        isWriting = true
        // Each call replaces the watchdog, so stopSteam fires 20 s after the latest chunk or line.
        // Example: chunks at 0 s and 15 s end the writing state at 35 s if nothing more arrives;
        // the analytics event is sent only if writing was still on.
        resetJob?.cancel()
        // A non-zero count comes from the adapter's line callback and also queues a scroll.
        if (count != 0) {
            scheduleStreamingScroll()
        }
        resetJob = scope.launch {
            // 设置新的20秒倒计时
            delay(20_000)
            if (isWriting) {
                stopSteam()
                adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.num_id_message), mapOf("bot_id" to mBotId))
            }
        }
    }

    /** 提示条滑出，停留3秒后滑回并隐藏 */
    private fun startTipAnimator() {
        // Slides tvTip down by sw_128dp in 500 ms, holds it 3000 ms with an empty value animator
        // and slides it back in 500 ms, 4 s in total, then hides it and resets translationY.
        val animator = ObjectAnimator.ofFloat(
            getMBind().tvTip, "translationY",
            0f, resources.getDimension(R.dimen.sw_128dp)
        )
        animator.duration = 500
        val animator2 = ObjectAnimator.ofFloat(
            getMBind().tvTip, "translationY",
            resources.getDimension(R.dimen.sw_128dp), 0f
        )
        animator2.duration = 500
        val set = AnimatorSet()
        val stayAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 3000
        }
        set.playSequentially(animator, stayAnimator, animator2)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                getMBind().tvTip.visibility = View.GONE
                getMBind().tvTip.translationY = 0f
            }
        })
        set.start()
    }

    /**
     * Ends the writing state: stops the adapter stream, cancels the watchdog, clears the wait
     * flag, re-enables scrolling and restores the send button. A held reserveMsg3 becomes a video
     * row directly or an image row through addImageMsg3; then the bot selection is cleared and a
     * final scroll queued.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun stopSteam() {
        messageAdapter.stopStream()
        streamingMessagePosition = -1
        resetJob?.cancel()
        resetJob = null
        msgOperation.isWaitMsg = false
        isWriting = false
        getMBind().rvMsg.isScrollEnabled = true
        checkInputState()
        reserveMsg3?.run {
            if (msgType == MessageType.VIDEO_MESSAGE.value) {
                enableGemsAction()
                messageAdapter.addData(this)
                messageAdapter.notifyDataSetChanged()
                smoothScrollToPosition(messageAdapter.data.size - 1)
                reserveMsg3 = null
            } else {
                addImageMsg3(this)
            }
        }
        botAdapter.data.forEach {
            it.select = false
        }
        botAdapter.notifyDataSetChanged()
        mSpeakId = ""
        scheduleStreamingScroll()
    }

    /**
     * Requests page 1 of masks; the mMaskList observer opens the list or the create screen.
     */
    fun toMask() {
        chatViewModel.maskList(mDialogUeBean.id.toString(), 1)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_group_chat
    }

    /**
     * BaseActivity entry point. A missing ar_dialogue extra closes the screen. msgOperation and
     * mDialogUeBean must exist before initView, and initView's adapters before the observers;
     * getData runs last so its answers find the observers registered.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun init() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // 布局延伸到状态栏下方
        window.decorView.systemUiVisibility = 1280
        window.statusBarColor = resources.getColor(R.color.black_050304)
        window.navigationBarColor = resources.getColor(R.color.black_050304)
        applyNavigationBarBottomMargin(mBind.llBottomContainer)
        mBotId = intent.getStringExtra("ar_botid") ?: ""
        val bean = intent.getSerializableExtra("ar_dialogue") as? GroupDialogUeBean
        if (bean == null) {
            finish()
            return
        }
        mDialogUeBean = bean
        GlobalState.lastDialogId = bean.id.toString()
        // ar_first decides both the entry animation and whether the tip bar slides in after 500
        // ms.
        isFirst = intent.getBooleanExtra("ar_first", false)
        msgOperation = MsgOperation()
        if (isFirst) {
            lifecycleScope.launch {
                delay(500)
                startTipAnimator()
            }
        } else {
            mBind.tvTip.visibility = View.GONE
        }
        initView()
        initChatObserve()
        initCommonObserve()
        initMsgObserver()
        initClick()
        if (CheckUtil.isLogin()) {
            getLoginData()
            // The per-dialogue flag stored under the dialogue id reopens the add panel on entry by
            // running the input action handling, so the panel's normal handling runs.
            if (MmkvStore.getInstance().getBoolean(mDialogUeBean.id, false)) {
                onInputActionClick(mBind.ivSend)
            }
        }
        getData()
    }

    /**
     * Handled on the main thread: each other message with isClick set loses it and is rebound with
     * the update_msg_time payload, so only the message in the event keeps that state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgTime(data: MsgTimeEvent) {
        val list = ArrayList<Int>()
        messageAdapter.data.forEachIndexed { index, bean ->
            if (bean.id != data.msg.id && bean.isClick) {
                bean.isClick = false
                list.add(index)
            }
        }
        list.forEach {
            messageAdapter.notifyItemChanged(it, "update_msg_time")
        }
    }

    override fun onContinueClick(msg: MessageBean?, position: Int) {}

    /**
     * Clears the deferred flag before super, then cancels the typewriter job, the timer and the
     * main scope holding the watchdog.
     */
    override fun onDestroy() {
        streamingScrollDeferred = false
        super.onDestroy()
        hideKeyboard()
        typewriterJob?.cancel()
        stopTimer()
        scope.cancel()
        GlobalState.isChatIn = false
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Blank text cancels the edit; otherwise the text and id are stored and editMsg is sent, and
     * the mEditMsg observer finishes it. It returns true in both cases.
     */
    override fun onEditClick(content: String?, msg: MessageBean, position: Int): Boolean {

        if (content.isNullOrBlank()){
            cancelEdittext()
        }else{
            msgOperation.mEditContent = content
            chatViewModel.editMsg(MessageUtil.createRequestEditMsg(content, msg.id))
            msgOperation.mEditId = msg.id
        }
        return true
    }

    /**
     * Opens the message menu only when no reply is pending or being written and the message has a
     * server id; a null view returns false without a menu.
     */
    override fun onLongClick(
        v: View?,
        data : MessageBean,
        position: Int,
    ): Boolean {
        if (!msgOperation.isWaitMsg && data.id.isNotEmpty() && !isWriting){
            chatPopupWindow = ChatPopupWindow(this, 1, data, mDialogUeBean.enableConsistencyGen)
            chatPopupWindow.apply {
                showPopup(v ?: return false)
                setOnPopupItemClickListener(this@GroupChatActivity)
            }
            return true
        }
        return false
    }

    /**
     * Drops the ChatLimitManager foreground listener while paused.
     */
    override fun onPause() {
        super.onPause()
        ChatLimitManager.unregisterForegroundListener()
    }

    /**
     * 对话框dismiss
     */
    override fun onDismiss() {
        mBind.blurView.visibility = View.GONE
    }

    /**
     * 对话框点击
     * @param type 2-编辑 3-复制 4-删除 5-举报
     */
    override fun onPopupItemClick(type: Int,msg: MessageBean) {
        // A message already in edit mode ignores every menu action.
        if (msg.isEdit) return
        if (type == 2){
            // Editing starts only when no other message is being edited or the same one is picked
            // again: the row enters edit mode, the add panel closes and after 300 ms the row is
            // scrolled to the top.
            if (msgOperation.mEditId == msg.id || !StringUtil.isValidString(msgOperation.mEditId)){
                messageAdapter.data.indexOfFirst { it.id == msg.id }.takeIf { it != -1 }?.let { pos ->
                    msgOperation.mEditId = msg.id
                    messageAdapter.data[pos].isEdit = true
                    messageAdapter.notifyItemChanged(pos)
                    mBind.llAdd.visibility = View.GONE
                    MmkvStore.getInstance().putBoolean2(mDialogUeBean.id, false)
                    msgOperation.inputStage = 0
                    mBind.ivSend.setImageResource(R.drawable.ic_chat_add)
                    msgOperation.mGenerateStage = 0
                    lifecycleScope.launch {
                        delay(300)
                        messageLayoutManager.scrollToPositionWithOffset(pos, 0)
                    }
                }
            }
        } else if (type == 3){
            //id 为 000 的消息复制 scenario
            if (msg.id == "000"){
                ClipboardUtils.copyText(msg.scenario)
            }else{
                ClipboardUtils.copyText(msg.content)
            }
            ToastUtil.showMsg(getString(R.string.txt_copy_to_clipboard))
        } else if (type == 4){
            // The id is stored right after deleteMsg is called; the mBooleanDeleteMsg observer
            // reads it on the main thread when the answer arrives.
            showChatMsgCommonDialog(this,1,object : DialogConfirmClickBack() {
                override fun onConfirmBack() {
                    chatViewModel.deleteMsg(msg.id)
                    msgOperation.mDeleteId = msg.id
                }
            })
        } else if (type == 5){
            // The report dialog returns the chosen reasons. An update sends the existing report
            // id; a new report sends the message id through StringUtil.idEndVideo. Both keep one
            // ChatReport in reportItems for the observers, with category 2 for msgType 1 and 4
            // otherwise.
            msgReportDialogFragment = MsgReportDialogFragment(msg.msgType,
                mBotId, msg,
                object : MsgReportDialogFragment.ReportListener {
                    override fun toReport(report: List<String>, reportUpdate: Boolean, id: Long) {
                        if (reportUpdate){
                            commonViewModel.updateReport(RequestUpdateReport(id, report))
                            reportItems.clear()
                            reportItems.add(
                                ChatReport(id, msg.id, if (msg.msgType == 1){
                                    2
                                }else{
                                    4
                                }, report))
                        }else{
                            commonViewModel.toReport(RequestReport(StringUtil.idEndVideo(msg.id), report, if (msg.msgType == 1){
                                2
                            }else{
                                4
                            }))
                            reportItems.clear()
                            reportItems.add(
                                ChatReport(0, msg.id, if (msg.msgType == 1){
                                    2
                                }else{
                                    4
                                }, report))
                        }
                    }
                })
            msgReportDialogFragment!!.show(this.fragmentManager,"")
        }
    }

    /**
     * mPloId is set first because getPlo and the plot observer read it. While the
     * important_has_plo flag is unset, a click shows the explanation panel with price and blur and
     * sets the flag; otherwise it goes straight to getPlo.
     */
    override fun onPloClick(msg: MessageBean, position: Int) {
        adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.plotpix_click), mapOf("bot_id" to mBotId))
        msgOperation.mPloId = msg.id

        if (MmkvStore.getInstance().getBoolean("important_has_plo",false)){
            getPlo(position)
            return
        }

        hideKeyboard()
        MmkvStore.getInstance().putBoolean2("important_has_plo", true)
        val target = mBind.blurView1
        val root = mBind.blurTarget
        // Blur of radius 8 over blurTarget with auto update; the outline clips it to rounded
        // corners of sw_16dp.
        target
            .setupWith(root)
            .setBlurRadius(8f)
            .setBlurAutoUpdate(true)
            .setBlurEnabled(true)
        mBind.blurView1.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, resources.getDimension(R.dimen.sw_16dp))
            }
        }

        mBind.blurView1.clipToOutline = true

        mBind.blurView1.visibility = View.VISIBLE
        mBind.rlPlo.visibility = View.VISIBLE
        mBind.viewPloBg.visibility = View.VISIBLE
        mBind.root.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val price = mBind.tvGem
        price.text = msgOperation.ploCost.toString()

        ClickUtil.setNoDoubleClick(mBind.viewPloBg){
            // 拦截背景点击
        }
        ClickUtil.setNoDoubleClick(mBind.tvPloLeft){
            hideKeyboard()
            mBind.blurView1.visibility = View.GONE
            mBind.rlPlo.visibility = View.GONE
            mBind.viewPloBg.visibility = View.GONE
        }
        // Generate calls getPlo, which may route to toProOrGod instead, and closes the panel in
        // both cases.
        ClickUtil.setNoDoubleClick(mBind.llPloRight) {
            getPlo(position)

            mBind.blurView1.visibility = View.GONE
            mBind.rlPlo.visibility = View.GONE
            mBind.viewPloBg.visibility = View.GONE
        }
        adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.plotpix_pop_show), mapOf("bot_id" to mBotId))
    }


    /**
     * 刷新按钮
     */
    override fun onRefreshClick(
        type: Int,
        messageBean: MessageBean?,
        position: Int
    ): Boolean {
        // Returns true in every case, including when nothing is done while waiting or for a null
        // message.
        if (msgOperation.isWaitMsg) {
            return true
        }
        messageBean ?: return true
        // Type 1 regenerates the reply: the row is saved in mRefreshMsg, removed, and an empty
        // placeholder appended at the end for the mGroupRefreshMsg observer.
        if (type == 1) {
            // 刷新
            val bean = RequestSendGroupMsg(dialogueId = mDialogUeBean.id, messageId = messageBean.id)
            chatViewModel.refreshGroupMessage(bean)
            val mMessageBean = messageBean
            msgOperation.mRefreshMsg = mMessageBean
            msgOperation.mRefreshId = mMessageBean.id
            msgOperation.isWaitMsg = true
            messageAdapter.removeItemById(messageBean.id)
            // start_loading
            val emptyMessage = MessageUtil.addTextEmptyMsg("", "", 1).apply { findIndexId = 1 }
            messageAdapter.addData(emptyMessage)
            smoothScrollToPosition(messageAdapter.data.size - 1)
            startTimer(msgOperation.mRefreshId)
            lifecycleScope.launch {
                delay(200)
                hideKeyboard()
            }

        } else {
            // 左右切换
            msgOperation.mChangeId = messageBean.id
            var direction = "PRVEV"
            if (type != 0) {
                direction = "NEXT"
            }
            val bean = RequestChooseMsg(
                chatActionEnum = direction,
                dialogueId = mDialogUeBean.id.toString(),
                id = messageBean.id
            )
            // start_loading
            chatViewModel.chooseMessage(bean)

        }
        return true
    }

    override fun onResume() {
        super.onResume()

        // Gems are reloaded on each resume when logged in; logged-out users get 0, so with a
        // positive ploCost getPlo routes them to toProOrGod.
        val isLogin = CheckUtil.isLogin()
        if (isLogin) {
            commonViewModel.getGems()
        } else {
            msgOperation.mUserGems = 0L
        }

        enableKeyboardListener()

        GlobalState.chatIn = true
    }


    override fun onTimerFinish() {
    }

    override fun onScenarioClick(position: Int) {
    }

    /**
     * 解锁图片
     */
    override fun onUnlockImageClick(
        url: String,
        msgId: String,
        type: Int,
        imageId: Int
    ) {
    }

    override fun onSystemClick(messageBean: MessageBean?) {
    }

    fun setFirst(isFirst: Boolean) {
        this.isFirst = isFirst
    }

    fun setSize22dp(size22dp: Int) {
        this.size22dp = size22dp
    }

    fun setSize38dp(size38dp: Int) {
        this.size38dp = size38dp
    }

    // ========== 事件监听 ==========
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toChangeVip(data: ChangeVipEvent) {
        // A VIP change event re-reads VIP status.
        commonViewModel.isVip()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upMask(data: UpdateMaskEvent) {
        // No request when the mask is unchanged; an empty mask is sent as null.
        if (data.mask == mDialogUeBean.maskId) {
            return
        }
        val bean = RequestChooseMask(
            maskId = if (data.mask == "") null else data.mask
        )
        chatViewModel.updateMask(mDialogUeBean.id.toString(), bean)
        // The chosen mask, or the cleared state, is remembered locally.
        mDialogUeBean.maskId = data.mask
    }

    override fun onPopupItemClick(bot: String) {
        try {
            val editText = mBind.etInput
            if (!editText.hasFocus()) {
                editText.requestFocus()
            }

            val currentText = editText.text
            // selectionStart is -1 when there is no selection, which counts as 0.
            val cursorPosition = editText.selectionStart.takeIf { it >= 0 } ?: 0

            // 插入 Markdown 标准 @
            currentText?.insert(cursorPosition, "@$bot ")

            val newCursorPosition =
                (cursorPosition + bot.length + 2).coerceAtMost(currentText!!.length)
            editText.setSelection(newCursorPosition)

            lifecycleScope.launch {
                delay(300)
                if (!KeyboardUtils.isSoftInputVisible(this@GroupChatActivity)) {
                    KeyboardUtils.showSoftInput(editText)
                }
            }
        } catch (e: Exception) {
            LogUtils.e("insertMarkdownStars", "Error: ${e.message}")
        }
    }

    fun onTick(millisUntilFinished: Long) {
    }

    /**
     * Each new typewriter line keeps the writing state alive and restarts the watchdog; the end
     * callback below calls stopSteam, and height changes queue a scroll.
     */
    override fun onTypeWriterChaneLines(count: Int) {
        startSteam(count)
    }

    override fun onTypeWriterChaneLinesEnd() {
        stopSteam()
    }

    override fun onTypeWriterLineRevealHeightChanged() {
        scheduleStreamingScroll()
    }

}
