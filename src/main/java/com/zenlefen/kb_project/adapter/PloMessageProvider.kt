/*
 * Binds one chat-list row of the PLO_MESSAGE view type from a MessageBean, using the left bubble
 * when speakerType is 1 and the right bubble otherwise. A full bind goes through the two-argument
 * convert. The payload overload refreshes only part of the row: the bottom action, the video
 * button, the message state, the time label or the streamed text. Streamed text is revealed by the
 * left TypewriterTextView, whose progress is written back into item.streamPosition so a later
 * rebind resumes where typing stopped. The provider mutates bean fields such as isClick, isFirst,
 * isStreaming and streamPosition, so the adapter's list and the bound views share that state. User
 * actions are forwarded to longClickListener and childViewClick.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.graphics.Outline
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.event.MsgTimeEvent
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.MarkwonUtils
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.widget.TypewriterTextView
import com.zenlefen.kb_project.R

import eightbitlab.com.blurview.BlurTarget
import eightbitlab.com.blurview.BlurView

import unnamed.withSafeClick

import org.greenrobot.eventbus.EventBus

/**
 * The two internal vars can be changed after construction. They take effect at the next bind that
 * reads them: videoGenerationEnabled in bindVideoAction, and chatBottomEnabled in setContinue and
 * the bottom-action payload path.
 */
class PloMessageProvider(
    internal var videoGenerationEnabled: Boolean = true,
    private val longClickListener: MessageAdapter.OnLongClickListener,
    private val childViewClick: MessageAdapter.OnChildViewClick,
    internal var chatBottomEnabled: Boolean = false,
) :
    BaseItemProvider<MessageBean>() {

    override val itemViewType: Int
        get() = MessageType.PLO_MESSAGE.value

    override val layoutId: Int
        get() = R.layout.item_msg_text

    /**
     * Toggling isClick flips the visibility of the time label on the message's own side; the label
     * is shown when isClick is true. The MsgTimeEvent is then posted with the same bean so other
     * components see the new state.
     */
    override fun onClick(helper: BaseViewHolder, view: View, item: MessageBean, position: Int) {
        KeyboardUtils.hideSoftInput(view)
        item.isClick = !item.isClick
        helper.setGone(
            if (item.speakerType == 1)
                R.id.tv_left_time
            else
                R.id.tv_right_time, !item.isClick
        )
        EventBus.getDefault().post(MsgTimeEvent(item))
    }

    override fun onLongClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int,
    ): Boolean {
        return longClickListener.onLongClick(
            view,
            data,
            position
        )
    }

    /**
     * Only a speakerType 1 message with score 1 or 2 shows a badge. For example, score 2 on
     * speakerType 1 shows the dislike icon, while score 2 on any other speaker, or score 0, hides
     * the badge container, blur view and blur target together.
     */
    private fun bindFeedbackBadge(helper: BaseViewHolder, item: MessageBean) {
        val badgeRes = when (item.score) {
            1 -> R.drawable.ic_chat_item_like
            2 -> R.drawable.ic_chat_item_dislike
            else -> null
        }
        val shouldShowBadge = item.speakerType == 1 && badgeRes != null
        helper.setGone(R.id.rl_like, !shouldShowBadge)
        helper.setGone(R.id.blur_view, !shouldShowBadge)
        helper.setGone(R.id.blur_target, !shouldShowBadge)
        // The repeated null check lets Kotlin smart-cast badgeRes to a non-null Int for
        // setImageResource.
        if (shouldShowBadge && badgeRes != null) {
            val blurTarget = helper.getView<BlurTarget>(R.id.blur_target)
            val blurView = helper.getView<BlurView>(R.id.blur_view)
            // The blur is reconfigured on every bind, because a recycled holder may last have been
            // bound to a message without a badge.
            blurView.setupWith(blurTarget)
                .setBlurRadius(20f)
                .setBlurAutoUpdate(true)
                .setBlurEnabled(true)
            // The rounded outline plus clipToOutline clips the blurred layer to a rounded
            // rectangle whose corner radius comes from the sw_360dp dimension.
            blurView.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height,
                        context.resources.getDimension(R.dimen.sw_360dp)
                    )
                }
            }
            blurView.clipToOutline = true
            helper.setImageResource(R.id.iv_like_status, badgeRes)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        // Each full bind starts by hiding the video row and stopping the loading animation, so
        // nothing carries over from the holder's previous item. bindVideoAction at the end makes
        // the final decision about the video row.
        helper.setGone(R.id.ll_video, true)
        val progress = helper.getView<LottieAnimationView>(R.id.progressbar)
        progress.apply {
            setAnimation("empty_msg.json")
            playAnimation()
        }
        val plo = helper.getView<LottieAnimationView>(R.id.iv_plo_loading)
        plo.apply {
            cancelAnimation()
            visibility = View.GONE
        }
        if (item.speakerType == 1) {
            helper.setGone(R.id.iv_plo, false)
            helper.setGone(R.id.ll_plo, true)
        }
        val tvLeft = helper.getView<TypewriterTextView>(R.id.tv_left)
        // The identity comparison detects a recycled holder now showing a different bean. Only
        // then is the typing state cleared, so rebinding the same bean keeps its partially
        // revealed text.
        if (tvLeft.getTag(R.id.tv_left) !== item) {
            tvLeft.resetTyping()
            tvLeft.setTag(R.id.tv_left, item)
        }
        // Listeners are set again on every bind because the holder may have been reused. Each new
        // lambda replaces the one from the previous bind.
        tvLeft.setOnLineChangedListener {
            childViewClick.onTypeWriterChaneLines(it)
        }
        tvLeft.setOnLineRevealHeightChangedListener {
            childViewClick.onTypeWriterLineRevealHeightChanged()
        }
        val tvRight = helper.getView<TypewriterTextView>(R.id.tv_right)
        val markwon =
            MarkwonUtils.createMarkwon(context, item.speakerType)
        bindFeedbackBadge(helper, item)
        if (item.speakerType == 1) {
            if (StringUtil.isValidString(item.createdAt))
                helper.setText(
                    R.id.tv_left_time,
                    DateTimeUtils.formatLastMessageAt(item.createdAt)
                )
            helper.setGone(R.id.tv_left_time, !item.isClick)
            helper.setGone(R.id.tv_right_time, true)
            helper.setVisible(R.id.ll_left, true)
            helper.setGone(R.id.ll_right, true)
            helper.getView<RelativeLayout>(R.id.ll_plo)
                .setOnClickListener {
                    helper.withSafeClick {
                        if (!item.isPloPixIng) {
                            childViewClick.onPloClick(item, it)
                        }
                    }
                }
            if (item.content.isNotEmpty()) {
                helper.setBackgroundResource(R.id.ll_left, R.drawable.shape_chat_item_txt_left)
                helper.setGone(R.id.progressbar, true)
                // The message is typed out while it is still streaming or has not yet been
                // revealed the first time. Otherwise the full text is set at once in the else
                // branch.
                if (item.isStreaming || item.isFirst) {
                    tvLeft.visibility = View.GONE
                    val content = item.content.orEmpty()
                    // A streamPosition of 0 means nothing has been revealed yet, so typing
                    // restarts from the beginning. Any other value lets appendStreamingText
                    // continue from that offset.
                    if (item.streamPosition == 0) {
                        tvLeft.resetTyping()
                    }
                    tvLeft.appendStreamingText(
                        markwon,
                        content,
                        item.isStreamComplete,
                        item.streamPosition
                    )
                    // Typing progress is stored on the bean, so a rebind after scrolling passes it
                    // back through streamPosition instead of retyping.
                    tvLeft.setOnProgressListener {
                        item.streamPosition = it
                    }
                    helper.setGone(R.id.iv_refresh, true)
                    // While typing, every action control is hidden. They only reappear from the
                    // completion listener below, or on a later bind once the streaming flags are
                    // cleared.
                    goneAllLast(helper)
                    tvLeft.visibility = View.VISIBLE
                    // When typing finishes, clearing isFirst and isStreaming makes later binds
                    // take the static-text branch. The action rows and the line-end callback only
                    // run once the stream is complete, and the action rows are also skipped when
                    // isFrom3 is set.
                    tvLeft.setOnTypingCompleteListener {
                        item.isFirst = false
                        item.isStreaming = false
                        if (!item.isFrom3 && item.isStreamComplete) {
                            setLast(helper, item)
                            setContinue(helper, item)
                        }
                        bindVideoAction(helper, item)
                        if ((item.isStreamComplete)) {
                            childViewClick.onTypeWriterChaneLinesEnd()
                        }
                    }
                } else {
                    // Newlines become <br> before markdown rendering. The same conversion is
                    // applied to scenario text and to right-side messages.
                    val markdownContent = item.content.replace("\n", "<br>")
                    tvLeft.setOnProgressListener(null)
                    tvLeft.setNormalText(markwon, markdownContent)
                    // The refresh and paging controls appear only on a message flagged isLast that
                    // is not a greeting. setContinue then runs either way and decides the continue
                    // row from isRealLast.
                    if (item.isLast && !item.isGreeting) {
                        setLast(helper, item)
                    } else {
                        goneAllLast(helper)
                    }
                    setContinue(helper, item)
                }
                tvLeft.setOnLineChangedListener {
                    childViewClick.onTypeWriterChaneLines(it)
                }
                tvLeft.setOnLineRevealHeightChangedListener {
                    childViewClick.onTypeWriterLineRevealHeightChanged()
                }
            } else {
                // With no content, a non-empty scenario is shown as a bold label followed by the
                // scenario in italics, on the scenario background. With neither, the bubble is
                // emptied and the progress animation stands in as a placeholder.
                if (item.scenario.isNotEmpty()) {
                    markwon.setMarkdown(
                        tvLeft,
                        "**${tvLeft.context.getString(CommonR.string.txt_scenario)}** ：*${
                            item.scenario.replace("\n", "<br>")
                        }*"
                    )
                    helper.setGone(R.id.progressbar, true)
                    helper.setBackgroundResource(
                        R.id.ll_left,
                        R.drawable.shape_chat_item_txt_left_scenario
                    )
                } else {
                    helper.setBackgroundResource(
                        R.id.ll_left,
                        R.drawable.shape_chat_item_txt_left
                    )
                    tvLeft.text = ""
                    helper.setVisible(R.id.progressbar, true)
                }
                goneAllLast(helper)
            }
            // Edit mode is handled only for left-side messages. A right-side message never shows
            // or hides the edit controls here.
            handleEditState(item, helper)
            tvLeft.setOnLongClickListener {
                helper.withSafeClick {
                    longClickListener.onLongClick(
                        helper.getView(R.id.ll_left),
                        item,
                        it
                    )
                }
                true
            }
            // Pin markers are set per side, and iv_pin is set again after both branches from the
            // same hasPined flag.
            helper.setGone(R.id.iv_left_pin, !item.hasPined)
            helper.setGone(R.id.iv_right_pin, true)
            helper.getView<ImageView>(R.id.ll_continue)
                .setOnClickListener { helper.withSafeClick { childViewClick.onContinueClick(item, it) } }
            helper.getView<View>(R.id.ll_video)
                .setOnClickListener { helper.withSafeClick { childViewClick.onGenerateVideoClick(item, it) } }
        } else {
            // The right side uses the markwon instance created for this speakerType. It never
            // types text progressively and never shows the action rows, which goneAllLast hides.
            markwon.setMarkdown(tvRight, item.content.replace("\n", "<br>"))
            if (StringUtil.isValidString(item.createdAt))
                helper.setText(
                    R.id.tv_right_time,
                    DateTimeUtils.formatLastMessageAt(item.createdAt)
                )
            helper.setGone(R.id.tv_right_time, !item.isClick)
            helper.setGone(R.id.ll_left, true)
            helper.setGone(R.id.tv_left_time, true)
            helper.setVisible(R.id.ll_right, true)
            helper.setGone(R.id.iv_right_pin, !item.hasPined)
            helper.setGone(R.id.iv_left_pin, true)
            goneAllLast(helper)
            tvRight.setOnLongClickListener {
                helper.withSafeClick {
                    longClickListener.onLongClick(
                        helper.getView(R.id.tv_right),
                        item,
                        it
                    )
                }
                true
            }
        }
        // Runs after both branches, so the video row's final visibility is decided here and
        // overrides the earlier hides. bindPloMessageState is given both capability flags as
        // false.
        bindVideoAction(helper, item)
        bindPloMessageState(helper, item, canPhoto = false, enableGenGreetingImage = false)
        helper.setGone(R.id.iv_pin, !item.hasPined)
        // This repeats the provider's onClick logic for taps that land on the text views, which
        // have their own click listeners.
        tvLeft.setOnClickListener {
            KeyboardUtils.hideSoftInput(tvLeft)
            item.isClick = !item.isClick
            helper.setGone(
                if (item.speakerType == 1)
                    R.id.tv_left_time
                else
                    R.id.tv_right_time, !item.isClick
            )
            EventBus.getDefault().post(MsgTimeEvent(item))
        }

        tvRight.setOnClickListener {
            KeyboardUtils.hideSoftInput(tvRight)

            item.isClick = !item.isClick
            helper.setGone(
                if (item.speakerType == 1)
                    R.id.tv_left_time
                else
                    R.id.tv_right_time, !item.isClick
            )
            EventBus.getDefault().post(MsgTimeEvent(item))
        }
    }

    /**
     * All inputs for the decision come from the bean except videoGenerationEnabled. Content counts
     * as present only if it is not blank, so whitespace-only text passes false.
     */
    private fun bindVideoAction(helper: BaseViewHolder, item: MessageBean) {
        val showVideo = shouldShowVideoAction(
            speakerType = item.speakerType,
            messageType = item.msgType,
            isRealLast = item.isRealLast,
            isGeneratedVideoInProgress = item.isGeneratedVideoInProgress,
            isGreeting = item.isGreeting,
            isStreaming = item.isStreaming,
            isFirst = item.isFirst,
            isEditing = item.isEdit,
            hasContent = item.content.isNotBlank(),
            videoGenerationEnabled = videoGenerationEnabled,
        )
        helper.setGone(R.id.ll_video, !showVideo)
    }

    /**
     * This is the one place that hides the whole action area: refresh, paging, continue, the
     * ll_plo row, video, separators and the action container.
     */
    private fun goneAllLast(helper: BaseViewHolder) {
        helper.setGone(R.id.iv_refresh, true)
        helper.setGone(R.id.iv_right_back, true)
        helper.setGone(R.id.ll_continue, true)
        helper.setGone(R.id.ll_plo, true)
        helper.setGone(R.id.ll_video, true)
        helper.setGone(R.id.view_line1, true)
        helper.setGone(R.id.view_line2, true)
        helper.setGone(R.id.ll_action, true)
    }

    /**
     * While editing, the bubble's text is cleared and the EditText is filled with the current
     * content. Cancel reports an empty string through onEditClick, and save reports the EditText's
     * current text.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun handleEditState(item: MessageBean, helper: BaseViewHolder) {
        if (item.isEdit) {
            helper.setVisible(R.id.et_content, true)
            helper.setVisible(R.id.tv_cancel, true)
            helper.setVisible(R.id.tv_save, true)
            helper.setText(R.id.tv_left, "")
            helper.setText(R.id.et_content, item.content)
            helper.getView<EditText>(R.id.et_content).requestFocus()
            // Focus and the soft keyboard toggle are delayed by 200 ms. After the delay the cursor
            // goes to min(content length, current text length), which keeps the index within the
            // text even if the field changed in between.
            Handler(Looper.getMainLooper())
                .postDelayed({
                    KeyboardUtils.toggleSoftInput()
                    helper.getView<EditText>(R.id.et_content)
                        .apply {
                            val cursorPosition = minOf(item.content.length, text.length)
                            setSelection(cursorPosition)
                        }
                }, 200)
            helper.getView<TextView>(R.id.tv_cancel)
                .setOnClickListener {
                    helper.withSafeClick {
                        childViewClick.onEditClick("", item, it)
                    }
                }
            helper.getView<TextView>(R.id.tv_save)
                .setOnClickListener {
                    helper.withSafeClick {
                        childViewClick.onEditClick(
                            helper.getView<EditText>(R.id.et_content).text.toString(),
                            item,
                            it
                        )
                    }
                }

            // While a finger is down, the parent is told not to intercept, so the EditText can
            // scroll inside the list; ACTION_UP gives interception back. Returning false leaves
            // the EditText's own touch handling intact.
            helper.getView<EditText>(R.id.et_content).setOnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                return@setOnTouchListener false
            }
        } else {
            helper.setGone(R.id.et_content, true)
            helper.setGone(R.id.tv_cancel, true)
            helper.setGone(R.id.tv_save, true)
        }
    }

    /**
     * The continue row, the ll_plo row, the second separator, the action container and the bottom
     * spacer are shown only on the message flagged isRealLast, and the ll_plo row is also hidden
     * while isPloPixIng is set. The non-last branch leaves ll_action unchanged.
     */
    private fun setContinue(
        helper: BaseViewHolder,
        item: MessageBean,
    ) {
        if (item.isRealLast) {
            helper.setVisible(R.id.ll_continue, true)
            helper.setGone(R.id.ll_plo, item.isPloPixIng)
            helper.setVisible(R.id.view_line2, true)
            helper.setVisible(R.id.ll_action, true)
            helper.setVisible(R.id.bottom_view, true)
        } else {
            helper.setGone(R.id.ll_continue, true)
            helper.setGone(R.id.view_line2, true)
            helper.setGone(R.id.ll_plo, true)
            helper.setGone(R.id.bottom_view, true)
        }
        // hideMessageContinueForChatBottom is called after the visibility above is set, so when
        // chatBottomEnabled it has the final word.
        if (chatBottomEnabled) {
            hideMessageContinueForChatBottom(helper)
        }
    }

    /**
     * The callback passes mode 1 from the refresh icon, 0 from the back icon and 2 from the next
     * icon, together with the bean.
     */
    private fun setLast(helper: BaseViewHolder, item: MessageBean) {
        helper.setVisible(R.id.iv_refresh, true)
        helper.setVisible(R.id.ll_action, true)
        // A count of 0 means there are no alternatives to page through, so only the refresh button
        // is shown, with mode 1.
        if (item.count == 0) {
            helper.setGone(R.id.iv_right_back, true)
            helper.setGone(R.id.view_line1, true)
            helper.setImageResource(
                R.id.iv_refresh,
                R.drawable.ic_chat_item_refresh
            )
            helper.getView<ImageView>(R.id.iv_refresh)
                .setOnClickListener {
                    helper.withSafeClick {
                        childViewClick.onRefreshClick(
                            1,
                            item,
                            it
                        )
                    }
                }
        } else {
            helper.setVisible(R.id.iv_right_back, true)
            helper.setVisible(R.id.view_line1, true)
            // For example, with count 2, index runs from 1 to 3. Index 1 shows an inert back icon
            // and a next button that sends mode 2.
            if (item.index == 1) {
                helper.setImageResource(R.id.iv_refresh, R.drawable.ic_chat_item_back_enable)
                helper.setImageResource(
                    R.id.iv_right_back,
                    R.drawable.ic_chat_item_next
                )

                //屏蔽点击
                helper.getView<ImageView>(R.id.iv_refresh)
                    .setOnClickListener { }
                helper.getView<ImageView>(R.id.iv_right_back)
                    .setOnClickListener {
                        helper.withSafeClick {
                            childViewClick.onRefreshClick(
                                2,
                                item,
                                it
                            )
                        }
                    }
            } else {
                helper.getView<ImageView>(R.id.iv_refresh)
                    .setOnClickListener {
                        helper.withSafeClick {
                            childViewClick.onRefreshClick(
                                0,
                                item,
                                it
                            )
                        }
                    }
                helper.setImageResource(R.id.iv_refresh, R.drawable.ic_chat_item_back)
                // With count 2, index 3 (count + 1) is the last page, so the right button becomes
                // refresh and sends mode 1. Index 2 keeps the next button, which sends mode 2.
                if (item.index == item.count + 1) {
                    helper.setImageResource(
                        R.id.iv_right_back,
                        R.drawable.ic_chat_item_refresh
                    )
                    helper.getView<ImageView>(R.id.iv_right_back)
                        .setOnClickListener {
                            helper.withSafeClick {
                                childViewClick.onRefreshClick(
                                    1,
                                    item,
                                    it
                                )
                            }
                        }
                } else {
                    helper.setImageResource(
                        R.id.iv_right_back,
                        R.drawable.ic_chat_item_next
                    )
                    helper.getView<ImageView>(R.id.iv_right_back)
                        .setOnClickListener {
                            helper.withSafeClick {
                                childViewClick.onRefreshClick(
                                    2,
                                    item,
                                    it
                                )
                            }
                        }
                }
            }
        }
    }

    /**
     * Payloads are checked in a fixed order. A list holding both the video and state payloads only
     * rebinds the video row. Payloads that match nothing, including an empty list, fall through to
     * a full bind.
     */
    override fun convert(helper: BaseViewHolder, item: MessageBean, payloads: List<Any>) {
        if (payloads.any { it === ChatBottomMessageActionPayload }) {
            // The continue row is recomputed only for a finished, non-empty left message.
            // Otherwise, when chatBottomEnabled, the bottom helper hides it.
            if (item.speakerType == 1 && item.content.isNotEmpty() && !item.isStreaming && !item.isFirst) {
                setContinue(helper, item)
            } else if (chatBottomEnabled) {
                hideMessageContinueForChatBottom(helper)
            }
            // Only stop here when nothing but the bottom-action payload was delivered
            if (payloads.all { it === ChatBottomMessageActionPayload }) {
                return
            }
        }
        if (payloads.any { it === VideoMessageActionPayload }) {
            bindVideoAction(helper, item)
            return
        }
        if (payloads.any { it === PloMessageStatePayload }) {
            bindPloMessageState(helper, item, canPhoto = false, enableGenGreetingImage = false)
            return
        }
        if (payloads.contains("update_msg_time")) {
            helper.setGone(
                if (item.speakerType == 1)
                    R.id.tv_left_time
                else
                    R.id.tv_right_time, !item.isClick
            )
        } else if (payloads.contains("update_msg_content")) {
            // Unlike a full bind, this path leaves backgrounds, time labels and edit state alone
            // and only refreshes the typed text and the action visibility.
            helper.setGone(R.id.progressbar, true)
            var tvLeft = helper.getView<TypewriterTextView>(R.id.tv_left)
            if (tvLeft.getTag(R.id.tv_left) !== item) {
                tvLeft.resetTyping()
                tvLeft.setTag(R.id.tv_left, item)
            }
            tvLeft.setOnLineChangedListener {
                childViewClick.onTypeWriterChaneLines(it)
            }
            tvLeft.setOnLineRevealHeightChangedListener {
                childViewClick.onTypeWriterLineRevealHeightChanged()
            }
            val markwon =
                MarkwonUtils.createMarkwon(context, item.speakerType)
            // The same resume-from-streamPosition and completion logic as the full bind applies
            // here. When the message is neither streaming nor first, only the video row is
            // re-evaluated and the text is left as it is.
            if (item.isStreaming || item.isFirst) {
                val content = item.content.orEmpty()
                if (item.streamPosition == 0) {
                    tvLeft.resetTyping()
                }
                tvLeft.appendStreamingText(
                    markwon,
                    content,
                    item.isStreamComplete,
                    item.streamPosition
                )
                tvLeft.setOnProgressListener {
                    item.streamPosition = it
                }
                goneAllLast(helper)
                tvLeft.setOnTypingCompleteListener {
                    item.isFirst = false
                    item.isStreaming = false
                    if (!item.isFrom3 && item.isStreamComplete) {
                        setLast(helper, item)
                        setContinue(helper, item)
                    }
                    bindVideoAction(helper, item)
                    if ((item.isStreamComplete)) {
                        childViewClick.onTypeWriterChaneLinesEnd()
                    }
                }
            } else {
                bindVideoAction(helper, item)
            }
        } else
            convert(helper, item)
    }
}
