/*
 * Runs a chat's settings screen: a memory switch, a three-step reply-length slider, the chat-model
 * choice, a post-image switch and a scenario card over the bot's background. init sets up the
 * window, shows a loading animation and requests the model list. Each onResume asks
 * CommonViewModel for VIP status, and that answer triggers loading the chat settings and the
 * free-feature list. Taps send requests through ChatViewModel, and the LiveData observers redraw
 * the views once the server answers. Paid options open the upgrade page instead when the user is
 * neither VIP nor covered by the free list, and a blocked model choice is kept in clickMode so a
 * later VIP answer can replay it.
 */
package com.zenlefen.kb_project.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityChatSetBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.ChatModelBean
import com.zenlefen.kb_common.bean.RequestChatMode
import com.zenlefen.kb_common.bean.RequestMessageLength
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.event.ChangeMemoryEvent
import com.zenlefen.kb_common.event.ChangeMyGetImageSwitchEvent
import com.zenlefen.kb_common.event.ResetBackgroundEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.ColorUtils
import com.zenlefen.kb_common.util.MarkwonUtils
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.TopCrop
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.ChatModelAdapter
import com.zenlefen.kb_project.bean.RequestMemory
import com.zenlefen.kb_project.bean.RequestPostSwitch
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.bumptech.glide.request.transition.Transition
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/kb_chat/ui/ChatSetActivity")
class ChatSetActivity : BaseActivity<ActivityChatSetBinding>() {

    /**
     * Injected from ar_dialogue_id. It keys the settings, message-length and chat-mode requests
     * and is passed to the upgrade page.
     */
    @JvmField
    @Autowired(name = "ar_dialogue_id")
    var mDialogueId: String = ""

    /**
     * Injected from ar_botid. It is sent to the background-settings and report pages, the
     * post-image request and the analytics events.
     */
    @JvmField
    @Autowired(name = "ar_botid")
    var mBotId: String = ""

    /**
     * Injected from ar_background. It is shown in ivAvatar only when a scenario is present, and it
     * is passed to the upgrade page.
     */
    @JvmField
    @Autowired(name = "ar_background")
    var mBackGround: String = ""

    /**
     * Injected from ar_avatar. It is the source image for the colour picked when mAvatarColor is
     * 0, and it is reloaded into ivAvatar after a background reset.
     */
    @JvmField
    @Autowired(name = "ar_avatar")
    var mAvatarUrl: String = ""

    /**
     * Injected from ar_scenario. When it is not a valid string, setScenario hides the whole
     * scenario block.
     */
    @JvmField
    @Autowired(name = "ar_scenario")
    var mScenario: String = ""

    @JvmField
    @Autowired(name = "ar_type")
    var mtype: Int = 0

    /**
     * Injected from ar_color. The value 0 means no colour was given, and setMainColor then derives
     * one from the avatar.
     */
    @JvmField
    @Autowired(name = "ar_color")
    var mAvatarColor: Int = 0

    /**
     * Tracks the post-image switch. Taps send its opposite, and the field flips only when the
     * server confirms.
     */
    @JvmField
    @Autowired(name = "ar_post_switch")
    var mPostSwitch: Boolean = false

    /**
     * Injected from ar_has_post_switch. When false, init hides rlLong.
     */
    @JvmField
    @Autowired(name = "ar_has_post_switch")
    var mHasPostSwitch: Boolean = false

    private val chatViewModel by viewModel<ChatViewModel>()
    private val commonViewModel by viewModel<CommonViewModel>()

    /**
     * Decides whether memory, length and model changes go through. Only a VIP response with a
     * valid name or the whitelist flag sets it to true.
     */
    private var isVip = false
    /**
     * True when the free list contains "message_length". It lets non-VIP users change the reply
     * length.
     */
    private var lengthFree = false
    /**
     * True when the free list contains "chat_model". It lets non-VIP users pick non-Standard
     * models and is copied onto each model bean.
     */
    private var modeFree = false
    /**
     * Starts empty so setFree and setMode can check its data before the model list arrives. The
     * list observer replaces it with a new instance.
     */
    private var chatModelAdapter: ChatModelAdapter = ChatModelAdapter(mutableListOf())
    /**
     * Holds 1, 2 or 3, matching the three length rows. toClickLength sets it when the request is
     * sent, so the success observer redraws with the new value.
     */
    private var messageLength = 1
    /**
     * Holds "Standard" or the chatModel of a list item. It stays empty until the settings load.
     */
    private var mModel = ""
    /**
     * Memory-switch state from the server. It flips only on a confirmed switchMemory request.
     */
    private var isSwitch = false
    /**
     * A model the user picked that is not yet saved. The VIP observer replays it after an upgrade
     * detour, and a successful save clears it.
     */
    private var clickMode = ""
    /**
     * Tracks whether the scenario text is shown in full or cut to four lines.
     */
    private var isExpanded = false

    /**
     * Returns the layout resource that BaseActivity uses to create the binding.
     */
    override fun getLayoutID() = R.layout.activity_chat_set

    @SuppressLint("ResourceAsColor")
    override fun init() {

        // Uses the slide-in animations for the transition into this screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // With the layout set to fullscreen, content draws under the status bar, so nest gets a
        // top margin equal to the status-bar height.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        getMBind().nest.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = com.blankj.utilcode.util.BarUtils.getStatusBarHeight()
        }
        getMBind().nest.applyNavigationBarBottomPadding()
        window.navigationBarColor = resources.getColor(R.color.chat_secondary_surface_page)
        window.statusBarColor = resources.getColor(R.color.color_transparent)

        // Content stays hidden behind the looping animation until the chat-settings request
        // succeeds or fails. Both outcomes are handled in initObserve.
        getMBind().nest.visibility = View.GONE
        getMBind().lottieView.visibility = View.VISIBLE
        getMBind().lottieView.run {
            setAnimation("header.json")
            repeatCount = ValueAnimator.INFINITE
            playAnimation()
        }

        // The model list is requested at once. The chat settings and the free list wait for the
        // VIP answer that onResume triggers.
        chatViewModel.getChatModelList()
        getMBind().rvModel.layoutManager = LinearLayoutManager(this)
        initClick()
        initObserve()

        if (!mHasPostSwitch) {
            getMBind().rlLong.visibility = View.GONE
        }
        // The post-image switch starts from the injected state, not from a server read.
        getMBind().photoSwitch.setSwitch(mPostSwitch)
        // Writes false under "important_chat_set" on every open of this screen.
        MmkvStore.getInstance()
            .putBoolean2("important_chat_set", false)
        adjustTrackEvent(StringUtils.getString(CommonR.string.model_switch_show))
        adjustTrackEvent(
            StringUtils.getString(CommonR.string.setting_page_show),
            mapOf("bot_id" to mBotId, "settings_version" to "legacy")
        )
        // setScenario reads mScenario and mBackGround, so it must run after ARouter injection has
        // filled them.
        setScenario()
        setMainColor()
        // The card takes mAvatarColor as it stands now. If the colour is still being derived from
        // the avatar, the Glide callback in setMainColor repaints other views but not this card.
        getMBind().rlScenario.apply {
            setSolidColor(mAvatarColor)
            setTranslucentColor(Color.parseColor("#80000000"))
            setCornerRadius(resources.getDimension(R.dimen.sw_6dp))
        }
        // leftview is painted half-transparent black 280 ms after init; finish sets it back to
        // transparent.
        lifecycleScope.launch {
            delay(280)
            getMBind().leftview.setBackgroundColor(Color.parseColor("#80000000"))
        }
    }

    /**
     * VIP status is re-read on every resume. Coming back from the upgrade page therefore refreshes
     * isVip, reloads settings and can replay a pending model choice.
     */
    override fun onResume() {
        super.onResume()
        commonViewModel.isVip()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initClick() {

        getMBind().leftview.setOnClickListener {
            finish()
        }

        // Opens the background settings page for this bot and logs the show event.
        ClickUtil.setNoDoubleClick(getMBind().rlReset) {
            ARouter.getInstance().build("/kb_chat/ui/BackgroundSettingActivity")
                .withString("ar_botid", mBotId).navigation()
            adjustTrackEvent(
                StringUtils.getString(CommonR.string.setbackground_show),
                mapOf("bot_id_hash" to mBotId)
            )
        }

        // The switch is not flipped here. A VIP sends the negated isSwitch, and the mBooleanMemory
        // observer flips it on success. Anyone else goes to the upgrade page with code 4.
        ClickUtil.setNoDoubleClick(getMBind().memorySwitch) {
            if (isVip) {
                chatViewModel.switchMemory(RequestMemory(!isSwitch))
            } else
                ARouterUtil.toPro(
                    4,
                    mBotId,
                    mDialogueId,
                    mBackGround
                )
        }

        // Sends the opposite of mPostSwitch with no VIP check. The view changes only when
        // mBooleanPostSwitch reports success.
        ClickUtil.setNoDoubleClick(getMBind().photoSwitch) {
            chatViewModel.toSwitchPostImage(
                mBotId, RequestPostSwitch(
                    !mPostSwitch, mBotId
                )
            )
        }

        // The rows map to lengths as rlReport = 1, rlMedium = 2 and rlShort = 3. Tapping the
        // length already set does nothing.
        getMBind().rlReport.setOnClickListener {
            if (messageLength != 1) {
                toClickLength(1)
            }
            return@setOnClickListener
        }

        getMBind().rlMedium.setOnClickListener {
            if (messageLength != 2) {
                toClickLength(2)
            }
            return@setOnClickListener
        }

        getMBind().rlShort.setOnClickListener {
            if (messageLength != 3) {
                toClickLength(3)
            }
            return@setOnClickListener
        }
        // Tapping the scenario card selects the Standard model, unless Standard is already the
        // current model.
        getMBind().rlScenario.setOnClickListener {
            if (mModel != "Standard") {
                toClickMode("Standard")
                adjustTrackEvent(
                    StringUtils.getString(CommonR.string.model_switch_click),
                    mapOf("type" to "Standard")
                )
            }
            return@setOnClickListener
        }
        // rlStand logs the report click and opens the report page for this bot.
        getMBind().rlStand.setOnClickListener {
            adjustTrackEvent(
                StringUtils.getString(CommonR.string.setting_click_report),
                mapOf("bot_id" to mBotId)
            )
            ARouter.getInstance().build("/kb_chat/ui/ChatReportActivity").withString("ar_botid", mBotId)
                .navigation()
        }

    }

    /**
     * Draws the length slider as a fill that grows with the value. 1 selects only dotShort and
     * leaves all four lines white. 2 also selects dotMedium and turns lineLong and lineMediumLeft
     * yellow. 3 selects all three dots and turns every line yellow. The label for the chosen step
     * is opaque and the other two are at half alpha. Any other value leaves the views as they
     * were.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setLength(length: Int) {
        when (length) {
            1 -> {
                getMBind().dotShort.background =
                    resources.getDrawable(R.drawable.shape_dot_length_select)
                getMBind().dotMedium.background =
                    resources.getDrawable(R.drawable.shape_dot_length)
                getMBind().dotLong.background =
                    resources.getDrawable(R.drawable.shape_dot_length)
                getMBind().tvShort.alpha = 1f
                getMBind().tvMedium.alpha = 0.5f
                getMBind().tvLong.alpha = 0.5f
                getMBind().lineLong.setBackgroundColor(resources.getColor(R.color.white_6f))
                getMBind().lineMediumLeft.setBackgroundColor(resources.getColor(R.color.white_6f))
                getMBind().lineMediumRight.setBackgroundColor(resources.getColor(R.color.white_6f))
                getMBind().lineShort.setBackgroundColor(resources.getColor(R.color.white_6f))
            }

            2 -> {
                getMBind().dotMedium.background =
                    resources.getDrawable(R.drawable.shape_dot_length_select)
                getMBind().dotShort.background =
                    resources.getDrawable(R.drawable.shape_dot_length_select)
                getMBind().dotLong.background = resources.getDrawable(R.drawable.shape_dot_length)
                getMBind().tvMedium.alpha = 1f
                getMBind().tvShort.alpha = 0.5f
                getMBind().tvLong.alpha = 0.5f
                getMBind().lineLong.setBackgroundColor(resources.getColor(R.color.yellow_fed32c))
                getMBind().lineMediumLeft.setBackgroundColor(resources.getColor(R.color.yellow_fed32c))
                getMBind().lineMediumRight.setBackgroundColor(resources.getColor(R.color.white_6f))
                getMBind().lineShort.setBackgroundColor(resources.getColor(R.color.white_6f))
            }

            3 -> {
                getMBind().dotLong.background =
                    resources.getDrawable(R.drawable.shape_dot_length_select)
                getMBind().dotShort.background =
                    resources.getDrawable(R.drawable.shape_dot_length_select)
                getMBind().dotMedium.background =
                    resources.getDrawable(R.drawable.shape_dot_length_select)
                getMBind().tvLong.alpha = 1f
                getMBind().tvShort.alpha = 0.5f
                getMBind().tvMedium.alpha = 0.5f
                getMBind().lineLong.setBackgroundColor(resources.getColor(R.color.yellow_fed32c))
                getMBind().lineMediumLeft.setBackgroundColor(resources.getColor(R.color.yellow_fed32c))
                getMBind().lineMediumRight.setBackgroundColor(resources.getColor(R.color.yellow_fed32c))
                getMBind().lineShort.setBackgroundColor(resources.getColor(R.color.yellow_fed32c))
            }
        }
    }

    private fun initObserve() {
        // The two callbacks do the same loads but set isVip differently. getRespSuccess marks the
        // user non-VIP. getRespDataSuccess sets isVip to true only for a valid name or the
        // whitelist flag, and does nothing otherwise. The flag is set before getFreeList so
        // setFree later reads the new value.
        commonViewModel.mVipBean.observe(this, object : BaseStateObserver<VipBean>(null) {
            override fun getRespSuccess() {
                super.getRespSuccess()
                isVip = false
                chatViewModel.getChatSetting(mDialogueId)
                chatViewModel.getFreeList()
            }

            override fun getRespDataSuccess(it: VipBean) {
                if (StringUtil.isValidString(it.name) || it.isWhiteList) {
                    isVip = true
                    chatViewModel.getChatSetting(mDialogueId)
                    chatViewModel.getFreeList()
                    // This replays a model pick that was sent to the upgrade page. Now that the
                    // user is VIP, toClickMode saves it.
                    if (clickMode.isNotBlank()) {
                        toClickMode(clickMode)
                    }
                }
            }
        })

        // On success, the settings response fills the memory switch, the length slider and the
        // model. The success and failure branches both drop the loading animation, so the screen
        // never stays on loading once the request answers.
        chatViewModel.observeRespState(chatViewModel.mChatSettingBean, this, {
            getMBind().memorySwitch.setSwitch(it.memorySwitch)
            isSwitch = it.memorySwitch
            messageLength = it.messageLength
            setLength(it.messageLength)
            // mModel is replaced only when the server sends a valid model. setMode may run before
            // the model list exists, and the list observer applies mModel again when the list
            // arrives.
            if (StringUtil.isValidString(it.chatModel)) {
                mModel = it.chatModel ?: ""
                setMode(mModel)

                getMBind().llMedium.visibility = View.GONE
            } else {
                getMBind().llMedium.visibility = View.GONE
            }
            getMBind().nest.visibility = View.VISIBLE
            getMBind().lottieView.visibility = View.GONE
            getMBind().lottieView.cancelAnimation()
        }, {
            getMBind().nest.visibility = View.VISIBLE
            getMBind().lottieView.visibility = View.GONE
            getMBind().lottieView.cancelAnimation()
        }
        )


        // Sends ResetBackgroundEvent and shows the avatar as the background only when the response
        // is true. The toast is shown on any successful response, even when it is false.
        chatViewModel.observeRespState(chatViewModel.mBooleanClearBackground, this, success = {
            if (it) {
                org.greenrobot.eventbus.EventBus.getDefault().post(ResetBackgroundEvent())
                loadBackground(mAvatarUrl)
            }
            ToastUtil.showMsg(getString(R.string.txt_reset_successfully))
        })

        // On confirmed success the local post-image state flips, the switch is redrawn and
        // ChangeMyGetImageSwitchEvent carries the new value to other listeners.
        chatViewModel.observeRespState(chatViewModel.mBooleanPostSwitch, this, success = {
            if (it) {
                mPostSwitch = !mPostSwitch
                getMBind().photoSwitch.setSwitch(mPostSwitch)
                org.greenrobot.eventbus.EventBus.getDefault().post(ChangeMyGetImageSwitchEvent(mPostSwitch))
            }
        })

        // Features are matched by their key strings in the returned list. setFree then updates the
        // length badges and the model beans.
        chatViewModel.observeRespState(chatViewModel.mFreeList, this, success = {
            lengthFree = it.contains("message_length")
            modeFree = it.contains("chat_model")
            setFree()
        })

        // The beans get modeFree and isVip as they stand now. If the VIP or free-list answer comes
        // later, setFree rewrites these flags on the same beans.
        chatViewModel.observeRespState(chatViewModel.mChatModelList, this, success = {
            if (it.isNotEmpty()) {
                it.forEach { bean ->
                    bean.isFree = modeFree
                    bean.isVip = isVip
                }
                chatModelAdapter = ChatModelAdapter(it.toMutableList())
                // Taps on the item already selected are ignored. clickMode is set first so the
                // analytics event carries the model, and so a detour to the upgrade page can
                // replay it.
                chatModelAdapter.setOnItemClickListener { adapter, view, position ->
                    val item = adapter.getItem(position) as ChatModelBean
                    if (!item.select) {
                        clickMode = item.chatModel

                        toClickMode(item.chatModel)
                        adjustTrackEvent(
                            StringUtils.getString(CommonR.string.model_switch_click),
                            mapOf("type" to clickMode)
                        )
                    }
                }
                getMBind().rvModel.adapter = chatModelAdapter
                // This applies the current model to the new list in case the settings response
                // arrived first.
                if (StringUtil.isValidString(mModel)) {
                    setMode(mModel)
                }
            }
        })

        // The memory state flips only on a confirmed change, and ChangeMemoryEvent carries the new
        // value to other listeners.
        chatViewModel.observeRespState(chatViewModel.mBooleanMemory, this, success = {
            if (it) {
                isSwitch = !isSwitch
                getMBind().memorySwitch.setSwitch(isSwitch)
                org.greenrobot.eventbus.EventBus.getDefault().post(ChangeMemoryEvent(isSwitch))
            }
        })

        // messageLength was already set in toClickLength, so this redraw shows the newly chosen
        // step.
        chatViewModel.observeRespState(chatViewModel.mBooleanMessageLength, this, success = {
            if (it) {
                setLength(messageLength)
            }
        })
        // mModel was set when the save was sent. On success the selection is redrawn and the
        // pending clickMode is cleared.
        chatViewModel.observeRespState(chatViewModel.mBooleanChatMode, this, success = {
            if (it.result) {
                setMode(mModel)
                ToastUtil.showMsg(getString(R.string.txt_model_switch_successfully))
                clickMode = ""
            }
        })


    }

    /**
     * The free length badge shows only for a non-VIP with lengthFree; VIPs and everyone else see
     * the VIP badge. The adapter beans then get the current modeFree and isVip values and are
     * redrawn.
     */
    private fun setFree() {
        if (!isVip && lengthFree) {
            getMBind().ivLengthFree.visibility = View.VISIBLE
            getMBind().ivLengthVip.visibility = View.GONE
        } else {
            getMBind().ivLengthVip.visibility = View.VISIBLE
            getMBind().ivLengthFree.visibility = View.GONE
        }
        if (chatModelAdapter.data.isNotEmpty()) {
            chatModelAdapter.data.forEach {
                it.isFree = modeFree
                it.isVip = isVip
            }
            chatModelAdapter.notifyDataSetChanged()
        }
    }

    /**
     * For "Standard", the stand icon is marked selected and every list item is cleared. For any
     * other model, every item is cleared and the first bean whose chatModel matches is selected,
     * so no match leaves none selected. When the list is still empty, a non-Standard model changes
     * nothing, not even the stand icon.
     */
    private fun setMode(chatModel: String) {
        if (chatModel == "Standard") {

            getMBind().ivStand.setImageResource(R.drawable.ic_chat_set_stand_round_selected)
            if (chatModelAdapter.data.isNotEmpty()) {
                chatModelAdapter.data.forEach {
                    it.select = false
                }
                chatModelAdapter.notifyDataSetChanged()
            }
        } else {
            if (chatModelAdapter.data.isNotEmpty()) {
                chatModelAdapter.data.forEach {
                    it.select = false
                }
                chatModelAdapter.data.find { bean -> bean.chatModel == chatModel }?.select = true
                chatModelAdapter.notifyDataSetChanged()
                getMBind().ivStand.setImageResource(R.drawable.ic_chat_set_stand_round)
            }
        }
    }


    /**
     * The scenario is shown as italic Markdown: each newline becomes <br> and the text is wrapped
     * in asterisks, so "Hi\nthere" becomes "*Hi<br>there*". A global-layout listener waits for the
     * first pass with real line count and size, then removes itself so the rest runs once. It
     * clamps the text to four lines, truncates it when longer and wires the arrow to animate
     * between the full and clamped heights.
     */
    private fun setScenario() {
        val markwon = MarkwonUtils.createMarkwon(this, 1)

        if (StringUtil.isValidString(mScenario)) {
            loadBackground(mBackGround)

            val displayText = mScenario.replace("\n", "<br>")
            val markdown = "*$displayText*"

            markwon.setMarkdown(getMBind().tvScenario, markdown)


            getMBind().tvScenario.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val lineCount = getMBind().tvScenario.lineCount
                        val height = getMBind().tvScenario.height
                        val width = getMBind().tvScenario.width
                        if (lineCount > 0 && height > 0 && width > 0) {
                            getMBind().tvScenario.viewTreeObserver.removeOnGlobalLayoutListener(this)

                            // The arrow shows only when the text has more than four lines.
                            val needExpand = lineCount > 4
                            getMBind().ivArrow.visibility = if (needExpand) View.VISIBLE else View.GONE

                            // This is the height with every line shown, read before maxLines is
                            // cut to four.
                            val fullHeight = getMBind().tvScenario.height
                            getMBind().tvScenario.maxLines = 4
                            getMBind().ivArrow.setImageResource(R.drawable.ic_sc_arrow)
                            if (needExpand) {
                                // The text is cut at the end offset of the fourth rendered line,
                                // capped to the string length, and "…*" is appended. removeSuffix
                                // keeps the ellipsis from doubling. For example, an offset of 40
                                // gives the first 40 characters followed by "…*".
                                getMBind().tvScenario.layout?.let { layout ->
                                    val lastLineEnd =
                                        layout.getLineEnd(3)
                                            .coerceAtMost(markdown.length)
                                    val displayText = markdown.substring(0, lastLineEnd)
                                        .removeSuffix("…*") + "…*"
                                    markwon.setMarkdown(getMBind().tvScenario, displayText)
                                }
                            }

                            getMBind().ivArrow.setOnClickListener {
                                isExpanded = !isExpanded
                                if (isExpanded) {
                                    // Expanding restores the full text and removes the line cap.
                                    // On the next frame the view is measured at its exact width
                                    // with unspecified height, which gives the full height to
                                    // animate towards.
                                    markwon.setMarkdown(getMBind().tvScenario, markdown)
                                    getMBind().tvScenario.maxLines = Integer.MAX_VALUE
                                    getMBind().tvScenario.post {
                                        getMBind().tvScenario.measure(
                                            View.MeasureSpec.makeMeasureSpec(
                                                getMBind().tvScenario.width,
                                                View.MeasureSpec.EXACTLY
                                            ),
                                            View.MeasureSpec.makeMeasureSpec(
                                                0,
                                                View.MeasureSpec.UNSPECIFIED
                                            )
                                        )
                                        val targetHeight = getMBind().tvScenario.measuredHeight
                                        ValueAnimator.ofInt(getMBind().tvScenario.height, targetHeight).apply {
                                            duration = 300
                                            interpolator = AccelerateDecelerateInterpolator()
                                            addUpdateListener { animation ->
                                                (getMBind().tvScenario.layoutParams).height = animation.animatedValue as Int
                                                getMBind().tvScenario.requestLayout()
                                            }
                                            addListener(object : AnimatorListenerAdapter() {
                                                override fun onAnimationEnd(animation: Animator) {
                                                    // After the animation the height goes back to
                                                    // WRAP_CONTENT, so later text or width changes
                                                    // resize the view normally.
                                                    getMBind().tvScenario.layoutParams.height =
                                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                                    getMBind().tvScenario.requestLayout()
                                                }
                                            })
                                            start()
                                        }
                                    }
                                } else {
                                    // The collapsed height is the top of the fifth line, which is
                                    // the bottom of the fourth, plus the vertical padding. Lines
                                    // of 20 px with 8 px padding top and bottom give 80 + 16 = 96.
                                    // minOf handles text with fewer lines, and fullHeight is used
                                    // when there is no layout yet.
                                    val collapsedHeight = getMBind().tvScenario.layout?.let { layout ->
                                        layout.getLineTop(minOf(4, layout.lineCount)) +
                                            getMBind().tvScenario.compoundPaddingTop +
                                            getMBind().tvScenario.compoundPaddingBottom
                                    } ?: fullHeight
                                    ValueAnimator.ofInt(getMBind().tvScenario.height, collapsedHeight).apply {
                                        duration = 300
                                        interpolator = AccelerateDecelerateInterpolator()
                                        addUpdateListener { animation ->
                                            (getMBind().tvScenario.layoutParams).height = animation.animatedValue as Int
                                            getMBind().tvScenario.requestLayout()
                                        }
                                        addListener(object : AnimatorListenerAdapter() {
                                            override fun onAnimationEnd(animation: Animator) {
                                                // At the end of the collapse, the four-line cap and
                                                // the fixed height are set again and the truncated
                                                // text is rebuilt the same way as on first layout.
                                                getMBind().tvScenario.maxLines = 4
                                                getMBind().tvScenario.layoutParams.height = collapsedHeight
                                                getMBind().tvScenario.requestLayout()

                                                getMBind().tvScenario.layout?.let { layout ->
                                                    val lastLineEnd =
                                                        layout.getLineEnd(3)
                                                            .coerceAtMost(markdown.length)
                                                    val displayText = markdown.substring(0, lastLineEnd)
                                                        .removeSuffix("…*") + "…*"
                                                    markwon.setMarkdown(getMBind().tvScenario, displayText)
                                                }
                                            }
                                        })
                                        start()
                                    }
                                }
                                // The arrow turns to 180° when expanded and back to 0° when
                                // collapsed, over the same 300 ms as the height animation.
                                getMBind().ivArrow.animate()
                                    .rotation(if (isExpanded) 180f else 0f)
                                    .setDuration(300)
                                    .start()
                            }
                        }
                    }
                })
        } else {
            // With no scenario, the label, the card and the background image are all hidden, and
            // no background is loaded.
            getMBind().tvLeft.visibility = View.GONE
            getMBind().rlScenario.visibility = View.GONE
            getMBind().ivAvatar.visibility = View.GONE
        }
    }

    /**
     * A given colour is used directly. Otherwise the avatar is loaded as a bitmap,
     * ColorUtils.getMostFrequentDarkColor picks a colour from it, and that colour is stored in
     * mAvatarColor and painted onto the same three views.
     */
    private fun setMainColor() {
        if (mAvatarColor != 0) {
            getMBind().tvLeft.setBackgroundColor(mAvatarColor)
            getMBind().llBottom.setBackgroundColor(mAvatarColor)
            getMBind().rlPhotos.setBackgroundColor(mAvatarColor)
        } else {
            Glide.with(this)
                .asBitmap()
                .load(mAvatarUrl)
                .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        mAvatarColor =
                            ColorUtils.getMostFrequentDarkColor(resource)


                        getMBind().tvLeft.setBackgroundColor(mAvatarColor)
                        getMBind().llBottom.setBackgroundColor(mAvatarColor)
                        getMBind().rlPhotos.setBackgroundColor(mAvatarColor)
                    }

                    // Nothing needs releasing here, because the bitmap is used only inside
                    // onResourceReady and is not kept.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * Loads the image into ivAvatar with the TopCrop transform. Both the injected background and,
     * after a reset, the avatar URL come through here.
     */
    private fun loadBackground(imageUrl: String) {

        val target = Glide
            .with(this)
            .load(imageUrl)
            .transform(TopCrop())

        target.into(getMBind().ivAvatar)
    }

    /**
     * A non-VIP without the free length feature goes to the upgrade page with code 5. Otherwise
     * the length request is sent and messageLength is set at once, before the reply, so the
     * mBooleanMessageLength observer can redraw with it.
     */
    private fun toClickLength(length: Int) {
        if (!isVip && !lengthFree) {
            ARouterUtil.toPro(
                5,
                mBotId,
                mDialogueId,
                mBackGround
            )
        } else {
            chatViewModel.updateMessageLength(
                RequestMessageLength(
                    mDialogueId,
                    length
                )
            )
            messageLength = length
        }

    }

    /**
     * Standard is always allowed. Other models need VIP or modeFree, and otherwise open the
     * upgrade page with code 15 while clickMode keeps the choice for the VIP observer to replay.
     * An allowed choice is saved, and mModel is set right away for the mBooleanChatMode observer
     * to draw.
     */
    private fun toClickMode(chatModel: String) {
        if (!isVip && chatModel != "Standard" && !modeFree) {
            ARouterUtil.toPro(
                15,
                mBotId,
                mDialogueId,
                mBackGround,
            )
            clickMode = chatModel
        } else {
            chatViewModel.chatModeSave(RequestChatMode(mDialogueId, chatModel))
            mModel = chatModel
        }
    }


    @SuppressLint("ResourceAsColor")
    override fun finish() {
        super.finish()
        getMBind().leftview.setBackgroundColor(Color.parseColor("#00000000"))
    }

}
