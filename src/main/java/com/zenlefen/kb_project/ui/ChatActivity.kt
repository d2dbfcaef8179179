/*
 * Runs the chat with one character and dialogue, read from the launch extras in init; init must
 * run first because every other part reads mDialogUeBean. init wires the views, registers the
 * observers and asks for the newest page. It then sets up the chat limit, ads, scrolling, video
 * generation, personas and stories, the settings entry and the message controls. Sends and
 * regenerates share one stream observer that writes into the last row. While
 * msgOperation.isWaitMsg or isWriting is set, sending, regenerating, long-press menus and video
 * requests are refused. Changes made on other screens arrive as EventBus events that update
 * mDialogUeBean in place.
 */
package com.zenlefen.kb_project.ui

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.graphics.Rect
import android.view.View
import androidx.activity.addCallback
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityChatBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClipboardUtils
import com.lorverel.ai.middleware.iaa.IaaBannerAdCoordinator
import com.lorverel.ai.middleware.iaa.IaaBannerAdState
import com.lorverel.ai.middleware.iaa.IaaExitTargetPage
import com.lorverel.ai.middleware.iaa.IaaInterstitialAdCoordinator
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.BotPhotoBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.GeneratedVideoVersionDirection
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.bean.UnlockBean
import com.zenlefen.kb_common.bean.DEFAULT_VIDEO_GENERATION_ESTIMATED_SECONDS
import com.zenlefen.kb_common.bean.VideoGenerationRequest
import com.zenlefen.kb_common.bean.VideoGenerationRequestType
import com.zenlefen.kb_common.bean.VideoGenerationTaskBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.event.ChangeBackGroundEvent
import com.zenlefen.kb_common.event.ChangeMyGetImageSwitchEvent
import com.zenlefen.kb_common.event.ResetBackgroundEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.AdjustConstants
import com.zenlefen.kb_common.util.Constants
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.UpAdjustUtil
import com.zenlefen.kb_common.util.UserUtil
import com.zenlefen.kb_iaa.FanIaa
import com.zenlefen.kb_iaa.IaaChatLimitBanner
import com.zenlefen.kb_iaa.IaaChatLimitContext
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.MessageAdapter
import com.zenlefen.kb_project.bean.MessageUtil
import com.zenlefen.kb_project.bean.MsgOperation
import com.zenlefen.kb_project.bean.RequestChooseMsg
import com.zenlefen.kb_project.bean.RequestPloPhotoBean
import com.zenlefen.kb_project.bean.RequestRefreshMsg
import com.zenlefen.kb_project.bean.RequestUnlockVideo
import com.zenlefen.kb_project.ui.chatlimit.ChatAdFreeBanner
import com.zenlefen.kb_project.ui.chatlimit.ChatLimitAdController
import com.zenlefen.kb_project.ui.chatlimit.ChatLimitAdFeedback
import com.zenlefen.kb_project.ui.chatlimit.ChatLimitDialogUiState
import com.zenlefen.kb_project.ui.chatlimit.ChatLimitGrowthReporter
import com.zenlefen.kb_project.ui.chatlimit.showChatLimitAdDialog
import com.zenlefen.kb_project.video.VideoGenerationCoordinator
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import com.zenlefen.kb_common.bean.RequestEnterStory
import com.zenlefen.kb_common.bean.StoryBean
import com.zenlefen.kb_common.event.UpdateMaskEvent
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.widget.showFirstMaskDialog
import com.zenlefen.kb_project.bean.RequestChooseMask
import kotlin.jvm.internal.Ref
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
class ChatActivity : BaseActivity<ActivityChatBinding>(), MessageAdapter.OnLongClickListener,
    MessageAdapter.OnChildViewClick, MessageAdapter.OnSystemClickListener,
    ChatPopupWindow.OnPopupItemClickListener {

    internal val chatViewModel: ChatViewModel by viewModel()
    internal val commonViewModel: CommonViewModel by viewModel()

    /**
     * Set from the ar_dialogue extra in init, where the cast throws if the extra is absent, so the
     * launching intent must carry it. Later code edits this object in place (mask, background,
     * photo switch), so it holds the chat's current state.
     */
    lateinit var mDialogUeBean: DialogUeBean
    /**
     * Empty string when the launch carried no ar_botid.
     */
    internal var mBotId = ""
    internal lateinit var messageAdapter: MessageAdapter
    internal val messageLayoutManager = LinearLayoutManager(this)
    /**
     * Shared state for message actions: the wait flag; the ids of the message being edited,
     * deleted, switched, unlocked or turned into a picture; the user's gems; and the picture's
     * cost. Each id is stored when its action starts and read back when the server answers.
     */
    internal val msgOperation = MsgOperation()
    /**
     * True from the start of a reply stream until it completes; sends, long presses, regenerates
     * and video requests are refused meanwhile.
     */
    internal var isWriting = false
    /**
     * When set, the next idle scroll state clears it and runs scheduleStreamingScroll.
     */
    internal var streamingScrollDeferred = false
    /**
     * Set while a pre-draw scroll is queued, so further calls to scheduleStreamingScroll do
     * nothing until it is cleared.
     */
    internal var streamingScrollPending = false

    private var chatPopupWindow: ChatPopupWindow? = null

    /** The chat limit: a refused send opens its sheet, whose rewarded ad lets the chat go on. */
    internal var chatLimitAdController: ChatLimitAdController? = null
    internal var chatLimitAdDialog: AlertDialog? = null
    /**
     * One Compose state that the sheet reads, so a new state reaches a sheet already open instead
     * of opening a second one.
     */
    private val chatLimitDialogState = mutableStateOf(ChatLimitDialogUiState())
    private val chatLimitGrowthReporter: ChatLimitGrowthReporter by inject()

    /** The banner ad over the chat, for a confirmed free member while ads may be requested. */
    internal var chatBannerMembership = ChatBannerMembership.Unknown
    /**
     * Read fresh on every use, so it follows both the membership and the current ad permission; an
     * Unknown membership is not eligible.
     */
    internal val isChatBannerEligible get() = chatBannerMembership == ChatBannerMembership.Free && FanIaa.canRequestAds()
    internal var chatBannerCoordinator: IaaBannerAdCoordinator? = null
    internal var isChatBannerCoordinatorReady = false
    internal var isChatBannerVisible = false

    /** The interstitial shown as the user leaves the chat. */
    internal var chatExitInterstitial: IaaInterstitialAdCoordinator? = null
    /**
     * Set on the first leave that has an interstitial, so further back presses while the ad runs
     * are ignored.
     */
    private var leavingChat = false

    /** Open while the settings panel shows; the listen heartbeat pauses meanwhile. */
    internal val chatSettingsVisible = MutableStateFlow(false)

    override fun getLayoutID(): Int = R.layout.activity_chat

    override fun init() {
        mBotId = intent.getStringExtra("ar_botid") ?: ""
        mDialogUeBean = intent.getSerializableExtra("ar_dialogue") as DialogUeBean
        // canPhoto follows the dialogue's enableConsistencyGen, the same flag the long-press popup
        // receives.
        messageAdapter = MessageAdapter(
            canPhoto = mDialogUeBean.enableConsistencyGen,
            data = mutableListOf(),
            longClickListener = this,
            childViewClick = this,
            systemClick = this,
        )
        mBind.rvMsg.layoutManager = messageLayoutManager
        mBind.rvMsg.adapter = messageAdapter
        mBind.tvName.text = mDialogUeBean.botName
        GlideUtil.loadCircleImage(mDialogUeBean.avatar, mBind.ivAvatar)
        // The back arrow and the system back button both go through leaveChat, so both can show
        // the exit interstitial.
        mBind.ivBack.setOnClickListener { leaveChat() }
        onBackPressedDispatcher.addCallback(this) { leaveChat() }
        // The raw input is passed on; sendTxtMsg trims it and decides whether anything is sent.
        mBind.ivSend.setOnClickListener { sendTxtMsg(mBind.etInput.text.toString()) }
        // Pulling down loads the messages before the oldest one shown.
        mBind.refreshlayout.setOnRefreshListener {
            // The cursor is the id of the oldest row shown, with 20 messages per page; with an
            // empty list it is "", the same as the first load.
            chatViewModel.getMsgList(mDialogUeBean.dialogueId, 20, messageAdapter.data.firstOrNull()?.id ?: "")
        }
        // The observers are registered before the first page is asked for.
        initMsgObserver()
        chatViewModel.getMsgList(mDialogUeBean.dialogueId, 20, "")
        initChatLimit()
        initChatAds()
        initChatScroll()
        initVideoGeneration()
        initChatPieces()
        // Launched in lifecycleScope, so the heartbeat stops when the activity is destroyed.
        lifecycleScope.launch { chatListenHeartbeat(this@ChatActivity) }
        initChatSettingsEntry()
        initMessageControls()
    }

    private fun initChatAds() {
        mBind.tvChatBannerRemoveAds.text = getString(R.string.chat_banner_remove_ads)
        mBind.tvChatBannerRemoveAds.setOnClickListener {
            // The tap is ignored unless the banner is both eligible and visible.
            if (!canOpenChatBannerSubscription(isChatBannerEligible, isChatBannerVisible)) return@setOnClickListener
            chatBannerCoordinator?.onRemoveAdsClicked()
            ARouterUtil.toPro(CHAT_BANNER_SUBSCRIPTION_SOURCE, mBotId, mDialogUeBean.dialogueId)
        }
        // Starts hidden; it can show only after the VIP reply has settled the membership.
        renderChatBanner(IaaBannerAdState.Hidden)
        commonViewModel.mVipBean.observe(this, object : BaseStateObserver<VipBean>(null) {
            // A VIP name or a whitelist flag makes a paid member; a reply without data, a free one.
            override fun getRespDataSuccess(result: VipBean) = updateChatBannerMembership(
                if (StringUtil.isValidString(result.name) || result.isWhiteList) ChatBannerMembership.Paid else ChatBannerMembership.Free
            )

            override fun getRespSuccess() = updateChatBannerMembership(ChatBannerMembership.Free)
        })
        // Asked after the observer is in place; its answer drives updateChatBannerMembership.
        commonViewModel.isVip()
        // Without ad permission no interstitial is made, and leaveChat then finishes at once.
        if (FanIaa.canRequestAds()) {
            chatExitInterstitial = FanIaa.chatExitInterstitialCoordinator(this).also {
                // Preloads in the background so the ad may be ready when the user leaves.
                lifecycleScope.launch { it.preload(chatAdParams()) }
            }
        }
    }

    private fun chatAdParams() = mapOf("botId" to mBotId, "dialogueId" to mDialogUeBean.dialogueId)

    private fun updateChatBannerMembership(resolved: ChatBannerMembership) {
        // The new value is combined with the current one through resolveChatBannerMembership
        // before the action is chosen.
        chatBannerMembership = resolveChatBannerMembership(chatBannerMembership, resolved)
        when (resolveChatBannerMembershipAction(isChatBannerEligible, chatBannerCoordinator != null, false, true)) {
            ChatBannerMembershipAction.Attach -> {
                // Attach builds the coordinator, renders every state it emits and places the ad in
                // flChatBannerAd. The collection and the attach run in separate coroutines,
                // because collect suspends and would otherwise hold back the attach.
                val coordinator = FanIaa.chatBannerCoordinator(this)
                chatBannerCoordinator = coordinator
                isChatBannerCoordinatorReady = true
                lifecycleScope.launch { coordinator.state.collect { ChatBannerRenderer(this@ChatActivity)(it) } }
                lifecycleScope.launch { coordinator.attach(mBind.flChatBannerAd, chatAdParams()) }
            }
            ChatBannerMembershipAction.Invalidate -> {
                // Invalidate closes and drops the coordinator and hides the row, so a later Attach
                // starts with a new coordinator.
                chatBannerCoordinator?.close()
                chatBannerCoordinator = null
                isChatBannerCoordinatorReady = false
                renderChatBanner(IaaBannerAdState.Hidden)
            }
            ChatBannerMembershipAction.Keep -> Unit
        }
    }

    /** The banner row shows while its ad (or the fallback that stands for it) is up. */
    internal fun renderChatBanner(state: IaaBannerAdState) {
        // Both conditions must hold: for example a Paid member, or any member in the Hidden state,
        // keeps the row hidden.
        isChatBannerVisible = isChatBannerEligible && state !is IaaBannerAdState.Hidden
        mBind.flChatBanner.isVisible = isChatBannerVisible
        if (isChatBannerVisible) {
            // The remove-ads view is handled on its next pre-draw, once it has been laid out.
            mBind.tvChatBannerRemoveAds.doOnPreDraw { ChatBannerRemoveAdsShownPreDrawRunnable(it, this).run() }
        }
    }

    /** Every minute in the chat is reported as listening. */
    internal fun reportChatListen() {
        UpAdjustUtil.upAdjust(
            AdjustConstants.ADJUST_CHAT_LISTEN,
            mapOf(AdjustConstants.ADJUST_BOT_ID to mBotId, AdjustConstants.ADJUST_DIALOGUE_ID to mDialogUeBean.dialogueId),
        )
    }

    /**
     * Leaving the chat (back) shows the exit interstitial when one is prepared and the user may see
     * it, and closes the chat once it is closed.
     */
    internal fun leaveChat() {
        // With no interstitial prepared, back closes the chat straight away.
        val ad = chatExitInterstitial ?: return finish()
        if (leavingChat) return
        leavingChat = true
        lifecycleScope.launch {
            // finally closes the chat whether the ad call returns, throws or is cancelled.
            try {
                // The ar_from extra selects the target page, and is 0 when the launch did not set
                // it.
                ad.onChatExit(chatExitTargetPage(intent.getIntExtra("ar_from", 0)), chatAdParams())
            } finally {
                finish()
            }
        }
    }

    /**
     * Builds the chat-limit controller, which gets callbacks instead of the activity. It reads
     * isWriting and isDestroyed through lambdas, so it sees their current values on each call.
     */
    private fun initChatLimit() {
        // Identifies this user, character and dialogue to the ad gateways.
        val adContext = IaaChatLimitContext(UserUtil.getUserId(), mBotId, mDialogUeBean.dialogueId)
        // openSubscription uses the limit-offer source when fromOffer is true and the ad-free
        // source otherwise. reportAnalytics drops null parameters, so {a=1, b=null} is reported as
        // {a=1}. onEnter is called as soon as the controller exists.
        chatLimitAdController = ChatLimitAdController(
            scope = lifecycleScope,
            gateway = FanIaa.chatLimitAdGateway(this),
            policyGateway = FanIaa.chatLimitPolicyGateway(),
            context = adContext,
            loadPermission = { fetchChatLimitPermit(adContext) },
            isCurrentSession = { !isDestroyed },
            canPresent = chatSurfaceCheck(),
            isReplyInProgress = { isWriting },
            render = chatLimitDialogRenderer(),
            renderBanner = chatAdFreeBannerRenderer(),
            onPermissionChanged = {},
            onFeedback = ::showChatLimitFeedback,
            openSubscription = { fromOffer ->
                ARouterUtil.toPro(
                    if (fromOffer) CHAT_LIMIT_SUBSCRIPTION_SOURCE else CHAT_AD_FREE_SUBSCRIPTION_SOURCE,
                    mBotId, mDialogUeBean.dialogueId,
                )
            },
            leaveChat = { finish() },
            reportAnalytics = { id, params ->
                chatLimitGrowthReporter.report(id, params.mapNotNull { (k, v) -> v?.let { k to it } }.toMap())
            },
        ).also { it.onEnter() }
    }

    /**
     * True only while the activity is neither finishing nor destroyed and is at least STARTED; a
     * paused but visible chat counts, a stopped one does not.
     */
    internal fun isChatSurfaceAvailable(): Boolean =
        !isFinishing && !isDestroyed && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /** Shows the chat limit sheet for [state], updates it while shown, and closes it on null. */
    internal fun renderChatLimitAdDialog(state: ChatLimitDialogUiState?) {
        // Nothing is shown or closed before initChatLimit has created the controller.
        val controller = chatLimitAdController ?: return
        if (state == null) {
            chatLimitAdDialog?.dismiss()
            chatLimitAdDialog = null
            return
        }
        // The state is stored first, so a sheet already showing picks it up and the method can
        // stop there.
        chatLimitDialogState.value = state
        if (chatLimitAdDialog?.isShowing == true) return
        // showChatLimitAdDialog may return null, and then no dialog is recorded; the sheet's three
        // buttons go straight to the controller.
        val dialog = showChatLimitAdDialog(
            context = this,
            state = chatLimitDialogState,
            botName = mDialogUeBean.botName,
            avatarUrl = mDialogUeBean.avatar,
            backgroundUrl = null,
            onSubscribe = controller::onSubscribe,
            onWatchAd = controller::onWatchAd,
            onCloseOffer = controller::onCloseOffer,
        ) ?: return
        chatLimitAdDialog = dialog
        // The controller gets the dialog on its first pre-draw, after the dialog's window has been
        // laid out.
        dialog.window?.decorView?.let { view ->
            view.doOnPreDraw { ChatLimitDialogPreDrawRunnable(view, this, dialog, controller).run() }
        }
    }

    private fun showChatLimitFeedback(feedback: ChatLimitAdFeedback) {
        // Each outcome maps to one message; a missing permission is shown as a network error.
        ToastUtil.showMsg(
            getString(
                when (feedback) {
                    ChatLimitAdFeedback.ChatResumed -> R.string.chat_limit_resumed
                    ChatLimitAdFeedback.ChatStillBlocked -> R.string.chat_limit_not_resumed
                    ChatLimitAdFeedback.AdUnavailable -> R.string.task_center_ad_unavailable
                    ChatLimitAdFeedback.PermissionUnavailable -> R.string.txt_network_error
                }
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // The gem balance is refreshed on each return, but only for a logged-in user.
        if (CheckUtil.isLogin()) commonViewModel.getGems()
        chatLimitAdController?.onResume()
    }

    override fun onPause() {
        // The controller is paused before the activity itself pauses.
        chatLimitAdController?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The three ad helpers are closed before the activity is torn down.
        chatLimitAdController?.close()
        chatBannerCoordinator?.close()
        chatExitInterstitial?.close()
        super.onDestroy()
    }

    /**
     * Blank or whitespace-only input sends nothing, and nothing is sent while a reply is awaited.
     * Otherwise the user's message and an empty row for the reply are added, and the reply
     * streams into that row.
     */
    private fun sendTxtMsg(content: String) {
        // For example "  " trims to empty and is dropped, while " hi " is sent and shown as "hi".
        if (content.trim().isEmpty() || msgOperation.isWaitMsg || isWriting) return
        // Set before the request, so a second tap before the reply is refused.
        msgOperation.isWaitMsg = true
        // A new send drops any pending regenerate restore, so a refusal now cannot put back an
        // older reply's text.
        regeneratedReply = null
        chatViewModel.sendMessage(
            MessageUtil.createRequestSendMsg(content.trim(), mDialogUeBean.dialogueId, "", MessageType.TEXT_MESSAGE.value.toString(), false)
        )
        // speakerType 0 is the user's row. The reply row that follows has speakerType 1, the bot's
        // id, and no content or id yet.
        messageAdapter.addData(MessageBean(content = content.trim(), speakerType = 0, msgType = MessageType.TEXT_MESSAGE.value))
        messageAdapter.addData(MessageBean(speakerType = 1, speakerId = mBotId, msgType = MessageType.TEXT_MESSAGE.value))
        messageAdapter.resetLastItem()
        mBind.etInput.text?.clear()
        scrollToSentMessage()
    }

    /** The row the streamed reply goes into: the last one, which the send or regenerate set up. */
    private fun onReplyChunk(it: MessageBean) {
        // Each chunk replaces the row's text instead of adding to it, so a chunk carries the reply
        // so far; a chunk with an id marks the reply as complete.
        val position = messageAdapter.data.size - 1
        // With no rows at all the chunk is dropped.
        val row = messageAdapter.data.getOrNull(position) ?: return
        row.content = it.content
        row.isStreaming = true
        if (StringUtil.isValidString(it.id)) {
            // The whole reply carries its id and the id of the message it answers.
            row.id = it.id
            row.isStreamComplete = true
            row.count = it.count
            row.index = it.index
            row.showPrevBtn = it.showPrevBtn
            // Only a row without an id gets the question id, so the user's freshly sent row is
            // filled in while an already saved message is left alone.
            messageAdapter.data.getOrNull(position - 1)?.takeIf { m -> m.id.isEmpty() }?.id = it.questionId
            messageAdapter.setLastSpeakerTypeOneIsLast()
        }
        messageAdapter.notifyItemChanged(position)
        scheduleStreamingScroll()
    }

    /**
     * Set when the server refuses the request and reset when a new stream starts; read when the
     * stream completes.
     */
    private var replyFailed = false

    /** The reply being regenerated and the text it had, put back if the server refuses. */
    private var regeneratedReply: Pair<MessageBean, String>? = null

    private fun initMsgObserver() {
        chatViewModel.mMsgList.observe(this, object : BaseStateObserver<List<MessageBean>>(null) {
            override fun getRespDataSuccess(result: List<MessageBean>) {
                mBind.refreshlayout.finishRefresh()
                // Whether this is the first page, checked before the rows are added.
                val first = messageAdapter.data.isEmpty()
                // Each page goes in at the top, above the rows already shown.
                messageAdapter.addData(0, result)
                messageAdapter.setLastSpeakerTypeOneIsLast()
                // Only the first page jumps to the end; for 20 rows that is position 19. Later
                // pages keep the current position.
                if (first) messageLayoutManager.scrollToPosition(messageAdapter.data.size - 1)
            }

            override fun getRespDataEnd(code: Int) {
                // A failed page still ends the pull-to-refresh spinner.
                mBind.refreshlayout.finishRefresh()
            }
        })
        // One observer serves both sends and regenerates, since both stream into the last row.
        val replyObserver = object : BaseStateObserver<MessageBean>(null) {
            override fun onStreamStart() {
                replyFailed = false
                isWriting = true
                // Records whether the list was short when the reply began, which the scroll code
                // reads.
                startFollowingStreamingOutput()
            }

            override fun onStreaming(result: MessageBean) {
                onReplyChunk(result)
            }

            override fun onStreamComplete() {
                // The flags clear before the final scroll is scheduled, so an idle scroll state
                // after this point also schedules a scroll.
                isWriting = false
                scheduleStreamingScroll()
                msgOperation.isWaitMsg = false
                // The stream ends after a refusal too; only a reply that came counts.
                if (!replyFailed) chatLimitAdController?.onReplySucceeded()
                mBind.root.doOnPreDraw { StopSteamPreDrawRunnable(it, this@ChatActivity).run() }
            }

            // A refused send (an empty message, or no messages left today) takes back the empty
            // reply row and shows the server's reason.
            override fun getRespDataEnd(code: Int, msg: String) {
                replyFailed = true
                // Only the empty reply row, a bot row with no id, is removed; a regenerated reply
                // has an id and stays, getting its old text back below.
                messageAdapter.data.lastOrNull()?.takeIf { it.speakerType == 1 && it.id.isEmpty() }?.let {
                    messageAdapter.remove(it)
                }
                regeneratedReply?.let { (row, text) ->
                    row.content = text
                    val index = messageAdapter.data.indexOf(row)
                    // The row may have left the list meanwhile; in that case only the saved text
                    // is dropped.
                    if (index >= 0) messageAdapter.notifyItemChanged(index)
                }
                regeneratedReply = null
                msgOperation.isWaitMsg = false
                // Today's free messages are used up: the chat limit offers its ad.
                if (code == Constants.HTTP_MAX_MSG_NUM) chatLimitAdController?.onChatRejected()
                else if (msg.isNotEmpty()) ToastUtil.showMsg(msg)
            }
        }
        chatViewModel.mSendMsg.observe(this, replyObserver)
        chatViewModel.mRefreshMsg.observe(this, replyObserver)
        chatViewModel.mEditMsg.observe(this, object : BaseStateObserver<MessageBean>(null) {
            override fun getRespDataSuccess(result: MessageBean) {
                // Ignored when no edit is in progress, meaning the edit id is empty.
                if (msgOperation.mEditId.isNotEmpty()) lifecycleScope.launch { refreshEditedMessage() }
            }
        })
        chatViewModel.mBooleanDeleteMsg.observe(this, object : BaseStateObserver<Boolean>(null) {
            override fun getRespDataSuccess(result: Boolean) {
                // Removes the row whose id was kept when delete was chosen.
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
        // No menu while a reply is awaited, or for rows without an id, such as a reply still
        // streaming or a message not yet saved.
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
                // The row is found by id, not by the popup's position; a message no longer in the
                // list is ignored.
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
                // The id is kept so the row can be removed when the server confirms.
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
            // The text is sent as typed, untrimmed; only the blank check trims it.
            chatViewModel.editMsg(MessageUtil.createRequestEditMsg(content, messageBean.id))
            msgOperation.mEditId = messageBean.id
        }
        return true
    }

    /**
     * The last reply's versions: 1 regenerates it (emptied, the new answer streams into it), 0 and
     * 2 show the previous and next version.
     */
    override fun onRefreshClick(type: Int, messageBean: MessageBean, position: Int): Boolean {
        // Works only on the last row and only when nothing is in flight: with 10 rows, position 9
        // is accepted and position 8 refused.
        if (msgOperation.isWaitMsg || isWriting || position != messageAdapter.data.size - 1) return false
        if (type != 1) {
            msgOperation.mChangeId = messageBean.id
            // type 0 asks for the previous version, and any other type except 1 asks for the next;
            // the answer replaces the row kept in mChangeId.
            chatViewModel.chooseMessage(
                RequestChooseMsg(if (type == 0) "PRVEV" else "NEXT", mDialogUeBean.dialogueId, messageBean.id)
            )
            return true
        }
        msgOperation.isWaitMsg = true
        // The old text is kept so a refusal can put it back.
        regeneratedReply = messageBean to messageBean.content
        messageBean.content = ""
        messageAdapter.notifyItemChanged(position)
        chatViewModel.refreshMessage(RequestRefreshMsg(mDialogUeBean.dialogueId, messageBean.id))
        return true
    }

    override fun onLikeClick(messageBean: MessageBean, type: Int) {}
    override fun onGenerateVideoClick(messageBean: MessageBean, position: Int) = requestVideoGeneration(messageBean)
    override fun onGeneratedVideoMessageClick(messageBean: MessageBean) {}
    override fun onGeneratedVideoVersionSelected(messageBean: MessageBean, direction: GeneratedVideoVersionDirection) {}
    override fun onScenarioClick(position: Int) {}
    override fun onContinueClick(messageBean: MessageBean, position: Int) {}
    /**
     * Each new typed line asks for a scroll; scheduleStreamingScroll merges these into one per
     * frame.
     */
    override fun onTypeWriterChaneLines(count: Int) = scheduleStreamingScroll()
    override fun onTypeWriterChaneLinesEnd() {}
    override fun onSystemClick(systemType: Int) {}
    override fun onSystemClick(messageBean: MessageBean) {}

    // messagecontrols: a reply made into a picture, locked pictures and videos, the profile, history and model entries
    /**
     * The gem balance and the picture's price come with the chat; a picture, an unlock or a
     * video taken changes the balance. Without the gems the server refuses (1107), and the user
     * is sent to Pro or the gem shop.
     */
    private fun initMessageControls() {
        // The profile shows its skins tab when the character has a gallery.
        val openProfile = { ARouterUtil.toBotDetail(mDialogUeBean, mBotId, hasSkinsData = mDialogUeBean.isGallery) }
        mBind.ivAvatar.setOnClickListener { openProfile() }
        mBind.tvName.setOnClickListener { openProfile() }
        // The history and model screens both get the dialogue id, bot id, avatar and scenario.
        mBind.llHistory.setOnClickListener { openWithDialogue(Constants.PATH_CHAT_HISTORY) }
        mBind.ivChatModel.setOnClickListener { openWithDialogue(Constants.PATH_MODEL_SELECT) }
        commonViewModel.observeRespState(commonViewModel.mGems, this, { msgOperation.mUserGems = it })
        // The picture cost is the cost of the GEM_PLO item; without such an item the previous cost
        // stays.
        commonViewModel.observeRespState(commonViewModel.mGemConfig, this, { config ->
            config.items.firstOrNull { it.type == Constants.GEM_PLO }?.cost?.let { msgOperation.ploCost = it }
        })
        commonViewModel.getGemConfig()
        chatViewModel.mPloPhotoBean.observe(this, object : BaseStateObserver<BotPhotoBean>(null) {
            override fun getRespDataSuccess(result: BotPhotoBean) {
                // Success frees the chat, refreshes the balance and turns the row into a picture
                // message with the returned image.
                msgOperation.isWaitMsg = false
                commonViewModel.getGems()
                updateMessage(msgOperation.mPloId) {
                    isPloPixIng = false
                    imgContent = result.url
                    msgType = MessageType.PLO_MESSAGE.value
                }
            }

            override fun getRespDataEnd(code: Int) {
                msgOperation.isWaitMsg = false
                // Any failure clears the row's in-progress mark; a lack of gems also sends the
                // user to buy.
                updateMessage(msgOperation.mPloId) { isPloPixIng = false }
                if (code == Constants.HTTP_NEED_GOD) toGems()
            }
        })
        chatViewModel.mChooseMsg.observe(this, object : BaseStateObserver<MessageBean>(null) {
            override fun getRespDataSuccess(result: MessageBean) {
                // The returned version replaces the switched row, marked isLast and isRealLast; a
                // row no longer in the list is ignored.
                val index = messageAdapter.getPositionById(msgOperation.mChangeId)
                if (index < 0) return
                result.isLast = true
                result.isRealLast = true
                messageAdapter.data[index] = result
                messageAdapter.notifyItemChanged(index)
            }
        })
        // The shared success step for single unlocks refreshes the gems and marks the row and its
        // media unlocked.
        val unlocked = { id: String -> commonViewModel.getGems(); updateMessage(id) { imageUnlock = true; mediaContent?.unlocked = true } }
        // All three single unlocks read mUnlockId, which onUnlockImageClick sets before each
        // request, and all share onUnlockRefused on failure.
        chatViewModel.observeRespState(chatViewModel.mBooleanUnlockOneImage, this, { unlocked(msgOperation.mUnlockId) }, ::onUnlockRefused)
        chatViewModel.observeRespState(chatViewModel.mBooleanUnlockOneGreetImage, this, { unlocked(msgOperation.mUnlockId) }, ::onUnlockRefused)
        chatViewModel.observeRespState(chatViewModel.mBooleanUnlockAutoPhoto, this, { unlocked(msgOperation.mUnlockId) }, ::onUnlockRefused)
        chatViewModel.observeRespState(chatViewModel.mBooleanUnlockImage, this, {
            commonViewModel.getGems()
            // Unlocking all marks every image message in the list, so the whole list is rebound.
            messageAdapter.data.filter { it.msgType == MessageType.IMAGE_MESSAGE.value }.forEach { it.isAllUnlock = true; it.imageUnlock = true }
            messageAdapter.notifyDataSetChanged()
        }, ::onUnlockRefused)
        chatViewModel.observeRespState(chatViewModel.mUnLockChatVideo, this, { video ->
            commonViewModel.getGems()
            val index = messageAdapter.getPositionById(video.id)
            // The unlocked video bean from the server replaces its row when that row is still
            // present.
            if (index >= 0) messageAdapter.setData(index, video)
        }, ::onUnlockRefused)
    }

    private fun openWithDialogue(path: String) {
        ARouter.getInstance().build(path)
            .withString(Constants.AR_DIALOGUE_ID, mDialogUeBean.dialogueId)
            .withString(Constants.AR_BOTID, mBotId)
            .withString(Constants.AR_AVATAR, mDialogUeBean.avatar)
            .withString(Constants.AR_SCENARIO, mDialogUeBean.backgroundIntro)
            .navigation(this)
    }

    /**
     * Changes the row with that id in place and rebinds it; an unknown id changes nothing.
     */
    private fun updateMessage(id: String, change: MessageBean.() -> Unit) {
        val index = messageAdapter.getPositionById(id)
        if (index < 0) return
        messageAdapter.data[index].change()
        messageAdapter.notifyItemChanged(index)
    }

    /**
     * The VIP flag passed here is the banner membership, so a chat whose VIP reply has not arrived
     * counts as not VIP.
     */
    private fun toGems() = ARouterUtil.toProOrGod(isVip(), 40, mBotId, mDialogUeBean.dialogueId)

    private fun onUnlockRefused(code: Int) {
        if (code == Constants.HTTP_NEED_GOD) toGems()
    }

    /** The first time, the price is shown and the picture is made once confirmed; later at once. */
    override fun onPloClick(messageBean: MessageBean, position: Int) {
        msgOperation.mPloId = messageBean.id
        // After the first time the picture is made at once.
        if (MmkvStore.getInstance().getBoolean("important_has_plo", false)) return getPlo(position)
        // The flag is stored as soon as the panel opens, so even a cancelled first try skips the
        // panel next time.
        MmkvStore.getInstance().putBoolean2("important_has_plo", true)
        val panel = listOf(mBind.viewPloBg, mBind.rlPlo)
        panel.forEach { it.isVisible = true }
        // Shows the current cost, which is the gem config's value once that config has arrived.
        mBind.tvGem.text = msgOperation.ploCost.toString()
        // An empty listener makes the dim background take taps, so they do not reach the chat
        // behind it.
        mBind.viewPloBg.setOnClickListener {}
        mBind.tvPloLeft.setOnClickListener { panel.forEach { it.isVisible = false } }
        mBind.llPloRight.setOnClickListener {
            panel.forEach { it.isVisible = false }
            getPlo(position)
        }
    }

    private fun getPlo(position: Int) {
        // Too few gems goes to Pro or the gem shop instead; for example 5 gems against a cost of
        // 10 sends no request.
        if (msgOperation.mUserGems < msgOperation.ploCost) return toGems()
        msgOperation.isWaitMsg = true
        // Uses the position from the click, so the row must still be at that position.
        messageAdapter.data[position].isPloPixIng = true
        messageAdapter.notifyItemChanged(position)
        chatViewModel.ploPhoto(RequestPloPhotoBean(msgOperation.mPloId))
    }

    /** type 0 a picture in the chat, 1 the greeting's picture, 2 a posted picture (by imageId). */
    override fun onUnlockImageClick(url: String, msgId: String, type: Int, imageId: Int, themeId: Int) {
        // The message id is kept for every type, even type 2, which unlocks by imageId, because
        // the success step finds the row by this id.
        msgOperation.mUnlockId = msgId
        when (type) {
            0 -> chatViewModel.unlockImg(msgId)
            1 -> chatViewModel.unlockGreetImg(msgId)
            2 -> chatViewModel.unlockAutoPhoto(imageId)
        }
    }

    override fun onUnlockAllClick(messageId: String) = chatViewModel.unlockAllImage(mBotId)

    override fun onUnlockVideoClick(msgId: String) = chatViewModel.chatUnlockVideo(RequestUnlockVideo(msgId))

    // scroll: keeps the newest message in view as a message is sent and as a reply streams in
    internal var sentMessageScrollInProgress = false
    /**
     * Clears the sent-message flag when run; a drag clears it sooner.
     */
    internal val sentMessageScrollRestore = Runnable { sentMessageScrollInProgress = false }
    internal var followStreamingOutput = false
    internal var streamingStartedWithShortList = false
    internal val stackFromEndEnabled get() = messageLayoutManager.stackFromEnd
    /**
     * The running slide started by a stack-from-end switch; it is cancelled before the next
     * switch.
     */
    internal var stackFromEndRestoreAnimator: ValueAnimator? = null
    internal var stackFromEndTranslatedChildren: List<View> = emptyList()

    /**
     * A short chat stacks from the end, next to the input. A drag cancels the scroll to a sent
     * message; a scroll asked for while the list settled runs once it rests, as does the last one
     * of a reply that has ended.
     */
    private fun initChatScroll() {
        messageLayoutManager.stackFromEnd = true
        mBind.rvMsg.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) sentMessageScrollInProgress = false
                // Runs when the list comes to rest after a deferred scroll, or while it still
                // follows a reply that has already ended.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (streamingScrollDeferred || (followStreamingOutput && !isWriting))) {
                    streamingScrollDeferred = false
                    scheduleStreamingScroll()
                }
            }
        })
        // Runs only when the controller exists; the root's first pre-draw tells it the chat can be
        // shown.
        chatLimitAdController?.let { c -> mBind.root.doOnPreDraw { ChatSurfaceReadyRunnable(it, this, c).run() } }
    }

    /** The message just sent (the last row) slides up to the list's bottom edge. */
    private fun scrollToSentMessage() {
        sentMessageScrollInProgress = true
        // Posted, so it runs after this call returns, with both new rows already in the adapter.
        mBind.rvMsg.post(ChatSentMessageScrollRunnable(this, messageAdapter.data.size - 1))
    }

    private fun startFollowingStreamingOutput() {
        followStreamingOutput = true
        // True when the list cannot scroll up, meaning nothing lies hidden above the first row.
        streamingStartedWithShortList = !mBind.rvMsg.canScrollVertically(-1)
    }

    /** Many chunks within one frame cost one scroll, run before the next draw. */
    private fun scheduleStreamingScroll() {
        // A second call before the queued one runs, or any call after destroy, does nothing.
        if (streamingScrollPending || isDestroyed) return
        streamingScrollPending = true
        mBind.rvMsg.doOnPreDraw { StreamingScrollPreDrawRunnable(it, this).run() }
        // Invalidating forces a draw, so the pre-draw scroll runs even if nothing else changed on
        // screen.
        mBind.rvMsg.invalidate()
    }

    /** How far the last row's bottom stands below the list's visible bottom (0 when it fits). */
    internal fun currentStreamingScrollOverflow(): Int {
        val last = messageLayoutManager.findViewByPosition(messageAdapter.itemCount - 1) ?: return 0
        // With height 1000 and paddingBottom 40, a last row ending at 1100 gives 140 and one
        // ending at 900 gives -60; the result is 0 when the last row is not laid out.
        return messageLayoutManager.getDecoratedBottom(last) - (mBind.rvMsg.height - mBind.rvMsg.paddingBottom)
    }

    internal fun animateStreamingScroll(overflow: Int) = mBind.rvMsg.smoothScrollBy(0, overflow)

    internal fun cancelStreamingScrollAnimation() = mBind.rvMsg.stopScroll()

    /** Once the reply has ended, the list stops following it and stacks from the end again. */
    internal fun restoreStackFromEndAfterStreaming() {
        // Left alone while a reply is still streaming.
        if (isWriting) return
        followStreamingOutput = false
        if (!stackFromEndEnabled) setStackFromEndPreservingViewport(true)
    }

    /** Switches stack-from-end; the rows the new layout moves slide back from where they stood. */
    internal fun setStackFromEndPreservingViewport(enabled: Boolean) {
        val list = mBind.rvMsg
        // Maps each visible row's adapter position to its top before the switch, so the pre-draw
        // step can compare it with the new layout.
        val childTops = (0 until list.childCount).map { list.getChildAt(it) }
            .associate { list.getChildAdapterPosition(it) to messageLayoutManager.getDecoratedTop(it) }
        // A slide still running from an earlier switch is cancelled first.
        stackFromEndRestoreAnimator?.cancel()
        messageLayoutManager.stackFromEnd = enabled
        list.doOnPreDraw { SetStackFromEndPreDrawRunnable(it, this, childTops).run() }
    }

    // scroll: a reply made into a video: the request, and its events on the video's card
    private val videoGenerationCoordinator: VideoGenerationCoordinator by inject()
    internal var pendingVideoGenerationPurchase: VideoGenerationRequest? = null
    /**
     * At most one ticker runs at a time; see ensureGeneratedVideoProgressTicker.
     */
    private var generatedVideoProgressTicker: Job? = null

    private fun initVideoGeneration() {
        // Collected in lifecycleScope, so the collection ends with the activity.
        lifecycleScope.launch { videoGenerationCoordinator.events.collect(ChatActivityVideoEventCollector(this@ChatActivity)) }
    }

    /** The card comes in under the reply once the server takes the request; nothing is sent meanwhile. */
    private fun requestVideoGeneration(source: MessageBean) {
        if (msgOperation.isWaitMsg || isWriting) return
        // Without a video config the cost is 0 and the duration estimate falls back to the
        // default.
        val config = mDialogUeBean.videoGenerate
        // Blocks sends and long-press menus until setWaitingForMessage(false) frees them again.
        setWaitingForMessage(true)
        // The source row shows as generating before the request goes out.
        messageAdapter.setGeneratedVideoSourceInProgress(source.id, isGenerating = true)
        videoGenerationCoordinator.submit(
            VideoGenerationRequest(
                VideoGenerationRequestType.CREATE, mDialogUeBean.dialogueId, sourceMessageId = source.id, cost = config?.cost ?: 0,
                estimatedDurationSeconds = config?.estimatedDurationSeconds ?: DEFAULT_VIDEO_GENERATION_ESTIMATED_SECONDS,
            )
        )
    }

    internal fun setWaitingForMessage(waiting: Boolean) {
        msgOperation.isWaitMsg = waiting
    }

    internal fun isVip() = chatBannerMembership == ChatBannerMembership.Paid

    internal fun smoothScrollToPosition(position: Int) =
        messageLayoutManager.startSmoothScroll(ChatSmoothScroller(this).apply { targetPosition = position })

    internal fun applyGeneratedVideoTaskUpdate(task: VideoGenerationTaskBean) {
        // A ticker starts only when the adapter reports that the task changed a card.
        if (messageAdapter.applyGeneratedVideoTask(task)) ensureGeneratedVideoProgressTicker()
    }

    /** While a card generates, its progress moves on every second. */
    internal fun ensureGeneratedVideoProgressTicker() {
        // A running ticker is kept rather than a second one started.
        if (generatedVideoProgressTicker?.isActive == true) return
        generatedVideoProgressTicker = lifecycleScope.launch {
            // Steps once a second for as long as refreshGeneratedVideoProgress returns true, and
            // ends on false or when the activity is destroyed.
            while (messageAdapter.refreshGeneratedVideoProgress()) delay(1_000)
        }
    }

    // chatpieces: personas (masks) and the next story from the chat
    /** The next story still locked (bot-story/next-locked-story); the story row shows while there is one. */
    internal var nextStory: StoryBean? = null

    private fun initChatPieces() {
        mBind.llMask.setOnClickListener { onAddMaskClick() }
        // Hidden until the next-story reply arrives.
        mBind.rlStory.isVisible = false
        mBind.rlStory.setOnClickListener { onStoryClick() }
        // No persona yet: the user makes one first; else picks one from the list.
        chatViewModel.observeRespState(chatViewModel.mMaskList, this, {
            // For example, an empty persona list opens the create screen, and a non-empty one
            // opens the list.
            val path = if (it.records.isNotEmpty()) Constants.PATH_MAST_LIST else Constants.PATH_MAST_CREATE
            ARouter.getInstance().build(path).withInt("ar_from", 0)
                .withString("ar_dialogue_id", mDialogUeBean.dialogueId).withString("ar_botid", mBotId).navigation()
        })
        // The chosen persona is told in the chat as a system row.
        chatViewModel.observeRespState(chatViewModel.mChooseMask, this, {
            messageAdapter.addData(MessageUtil.addSystemMsg(it.content, 1))
            messageLayoutManager.scrollToPosition(messageAdapter.data.size - 1)
        })
        commonViewModel.observeRespState(commonViewModel.mNextStoryBean, this, {
            nextStory = it
            mBind.rlStory.isVisible = true
        })
        // An unlocked story is entered at once; one that stays locked sends the user to Pro.
        commonViewModel.observeRespState(commonViewModel.mBooleanUnlockStory, this, {
            if (it.unlocked) commonViewModel.enterStory(RequestEnterStory(nextStory?.id.toString()))
            else ARouterUtil.toProOrGod(GlobalState.vip, 39, mBotId, mDialogUeBean.dialogueId)
        }, {
            ARouterUtil.toProOrGod(GlobalState.vip, 39, mBotId, mDialogUeBean.dialogueId)
        })
        commonViewModel.mStoryDialogue.observe(this, ChatDialogueResponseCallbackA(this))
        // Asked only when the dialogue allows stories.
        if (mDialogUeBean.botCanStory) commonViewModel.hasStory(mBotId)
    }

    private fun onAddMaskClick() {
        // A guest is sent to login first.
        if (!CheckUtil.isLogin()) return ARouterUtil.toLogin("chat")
        // Asked once per user before the first persona is picked.
        val firstKey = "important_mask_first" + UserUtil.getUserId()
        // The stored flag defaults to true, so true means this user has not yet seen the dialog;
        // it is set to false before the dialog shows.
        if (!DataStoreUtil.get(this, firstKey, true)) return toMask()
        DataStoreUtil.put(this, firstKey, false)
        showFirstMaskDialog(this) { ChatMaskConfirmBack(Ref.BooleanRef(), this).onConfirmBack() }
    }

    internal fun toMask() {
        chatViewModel.maskList(mDialogUeBean.dialogueId, 1)
    }

    /** The persona picked (or made) on the mask screens; an empty id takes the persona off. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upMask(data: UpdateMaskEvent) {
        // Choosing the persona already in use sends nothing.
        if (data.mask == mDialogUeBean.maskId) return
        // An empty id is sent as null.
        chatViewModel.updateMask(mDialogUeBean.dialogueId, RequestChooseMask(data.mask.ifEmpty { null }))
        // Stored locally right after the request, without waiting for the reply.
        mDialogUeBean.maskId = data.mask
    }

    private fun onStoryClick() {
        // Without a next story the tap does nothing.
        val story = nextStory ?: return
        val click = ChatStoryConfirmClick(this)
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.txt_chat_story_tip) + "\n" + story.backgroundIntro)
            .setPositiveButton(R.string.txt_confirm) { _, _ -> click.onConfirmBack() }
            .setNegativeButton(R.string.txt_cancel, null)
            .show()
    }

    /** The story's own dialogue replaces this chat. */
    internal fun onChatDialogueResponse(response: BaseResp<DialogUeBean>) {
        val dialogue = response.result
        // A failed reply, or one without a dialogue, keeps this chat open and shows the server's
        // message if it has one.
        if (response.responseState != BaseResp.ResponseState.REQUEST_SUCCESS || dialogue == null) {
            if (response.message.isNotEmpty()) ToastUtil.showMsg(response.message)
            return
        }
        // This chat closes before the story's chat opens.
        finish()
        ARouterUtil.toChat(mBotId, dialogue, 12, null, true, nextStory?.id.toString())
    }

    // adfree: the chat limit's ad-free banner in the chat (ChatAdFreeBanner in mBind.composeChatAdFreeBanner)
    /** The banner the chat shows, or null while it is hidden. */
    internal val chatAdFreeBannerState = mutableStateOf<IaaChatLimitBanner?>(null)

    /** Shows the ad-free banner for [banner] (its button opens Pro, its cross closes it), or hides it for null. */
    internal fun renderChatAdFreeBanner(banner: IaaChatLimitBanner?) {
        // The state is set even when the banner is hidden, so readers of chatAdFreeBannerState
        // then see null.
        chatAdFreeBannerState.value = banner
        val view = mBind.composeChatAdFreeBanner
        view.isVisible = banner != null
        if (banner == null) return
        view.setContent {
            ChatAdFreeBanner(
                onSubscribe = { chatLimitAdController?.onBannerSubscribe() },
                onClose = { chatLimitAdController?.onBannerClosed() },
            )
        }
        // The banner is passed to the pre-draw step, which runs once the new content is laid out.
        view.doOnPreDraw { ChatAdFreeBannerPreDrawRunnable(it, this, banner).run() }
    }

    /** Keeps the banner in sight: the box that holds it scrolls to it once it is laid out. */
    internal fun updateChatAdFreeBannerPosition() {
        val view = mBind.composeChatAdFreeBanner
        // The rectangle is the banner's own bounds, and true asks for an immediate scroll rather
        // than an animated one.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    }

    // chatentry: the more button opens the chat settings with this chat's data; what they change comes back by EventBus
    private fun initChatSettingsEntry() {
        // The more button is hidden when the dialogue says so.
        mBind.rlMore.isVisible = !mDialogUeBean.hideSettingsButton
        mBind.rlMore.setOnClickListener { openChatSettings() }
        showChatBackground()
    }

    /** No avatar colour is handed on (ar_color 0): the settings take it from the avatar themselves. */
    private fun openChatSettings() {
        // Passes the current background, avatar, scenario, type and photo switches, which the
        // settings screen then shows.
        ARouter.getInstance().build(Constants.PATH_CHAT_SET)
            .withString(Constants.AR_DIALOGUE_ID, mDialogUeBean.dialogueId)
            .withString(Constants.AR_BOTID, mBotId)
            .withString(Constants.AR_BACKGROUND, mDialogUeBean.backgroundUrl)
            .withString(Constants.AR_AVATAR, mDialogUeBean.avatar)
            .withString(Constants.AR_SCENARIO, mDialogUeBean.backgroundIntro)
            .withInt(Constants.AR_TYPE, mDialogUeBean.type)
            .withBoolean(Constants.AR_POST_SWITCH, mDialogUeBean.openedBotSentImage)
            .withBoolean(Constants.AR_HAS_POST_SWITCH, mDialogUeBean.canPostImage == true)
            .navigation(this)
    }

    private fun showChatBackground() = GlideUtil.loadImage(mDialogUeBean.backgroundUrl, mBind.ivBg)

    /** The photo switch turned in the settings: they open with it next time. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostSwitchChanged(event: ChangeMyGetImageSwitchEvent) {
        mDialogUeBean.openedBotSentImage = event.switch
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackgroundChanged(event: ChangeBackGroundEvent) {
        // The new image and its type are stored on the dialogue, and the image is shown at once.
        mDialogUeBean.backgroundUrl = event.imageUrl
        mDialogUeBean.backgroundType = event.type
        showChatBackground()
    }

    /** Back to no background: the avatar shows in its place, as in the settings. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackgroundReset(event: ResetBackgroundEvent) {
        mDialogUeBean.backgroundUrl = mDialogUeBean.avatar
        mDialogUeBean.backgroundType = null
        showChatBackground()
    }
}
