/*
 * Renders text chat messages, with speakerType 1 in the left bubble and every other value in the
 * right one, and drives the left bubble's typewriter animation for streamed replies. The full
 * convert sets visibility, text, listeners and the action row. The payload convert redraws only
 * the continue state, video action, plo state, time label or streaming text that the adapter
 * names, and falls back to a full bind when the payload list is empty. State lives on the
 * MessageBean: listeners write streamPosition, isFirst, isStreaming and isClick, and the next bind
 * reads them, so a recycled row resumes where its item left off. setLast, setContinue, goneAllLast
 * and bindVideoAction decide the action buttons, and the order in which they run decides which
 * visibility wins.
 */
package com.zenlefen.kb_project.adapter

import com.zenlefen.kb_common.bean.MessageType
import android.annotation.SuppressLint
import android.graphics.Outline
import android.os.Handler
import android.os.Looper
import android.text.InputType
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
import com.zenlefen.kb_common.R.string
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.event.MsgTimeEvent
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.MarkwonUtils
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.widget.TypewriterTextView
import com.zenlefen.kb_project.R
import eightbitlab.com.blurview.BlurTarget
import eightbitlab.com.blurview.BlurView
import kotlin.math.min
import unnamed.withSafeClick
import org.greenrobot.eventbus.EventBus

/**
 * Both flags must be exactly true, and a null for either one counts as unavailable.
 */
fun isVideoGenerationCapabilityAvailable(enableConsistencyGen: Boolean?, videoGenerationEnabled: Boolean?): Boolean {
    return enableConsistencyGen == true && videoGenerationEnabled == true
}

/**
 * Every condition must hold: speaker 1, a TEXT or PLO message type, the real last message and
 * non-empty content. There must also be no video in progress, no greeting, no streaming, no first
 * showing and no edit under way. Example: a finished last reply whose isFirst is still true
 * returns false until the typewriter's completion listener clears isFirst.
 */
fun shouldShowVideoAction(
    speakerType: Int,
    messageType: Int,
    isRealLast: Boolean,
    isGeneratedVideoInProgress: Boolean,
    isGreeting: Boolean,
    isStreaming: Boolean,
    isFirst: Boolean,
    isEditing: Boolean,
    hasContent: Boolean,
    videoGenerationEnabled: Boolean = true
): Boolean {
    return (videoGenerationEnabled &&
        speakerType == 1 &&
        (messageType == MessageType.TEXT_MESSAGE.value || messageType == MessageType.PLO_MESSAGE.value) &&
        isRealLast &&
        !isGeneratedVideoInProgress &&
        !isGreeting &&
        !isStreaming &&
        !isFirst &&
        !isEditing &&
        hasContent)
}

/**
 * videoGenerationEnabled and chatBottomEnabled are mutable and are read at bind time. A change
 * shows only after the affected rows are bound again, for example through the payload convert.
 */
class TextMessageProvider(private val canPhoto:Boolean=false,
                          private val enableGenGreetingImage:Boolean=false,
                          internal var videoGenerationEnabled:Boolean = true,
                          private val longClickListener: MessageAdapter.OnLongClickListener,
                          private val childViewClick: MessageAdapter.OnChildViewClick,
                          internal var chatBottomEnabled: Boolean=false
): BaseItemProvider<MessageBean>(){

    override val itemViewType: Int get() {
        return MessageType.TEXT_MESSAGE.value
    }

    override val layoutId: Int get() {
        return R.layout.item_msg_text
    }
    /**
     * A tap toggles isClick, which shows the time label while true, and posts MsgTimeEvent with
     * the item. The text views' click listeners set in convert repeat these same steps.
     */
    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        item: MessageBean,
        position: Int
    ) {
        KeyboardUtils.hideSoftInput(view)
        item.isClick = !item.isClick
        helper.setGone(if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time, !item.isClick)
        EventBus.getDefault().post(MsgTimeEvent(item))
    }

    override fun onLongClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ): Boolean {
        // Row long-clicks go straight to the adapter's listener, and its return value decides
        // whether the event is consumed.
        return longClickListener.onLongClick(view, data, position)
    }
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        // Each bind first resets widgets a previous message may have changed: it hides the video
        // button and the wait spinner and stops the plo loading animation.
        helper.setGone(R.id.ll_video,true)
        val lav_view: LottieAnimationView = helper.getView(R.id.progressbar)
        lav_view.setAnimation("empty_msg.json")
        lav_view.playAnimation()
        val progressbar_wait = helper.getView<LottieAnimationView>(R.id.progressbar_wait)
        progressbar_wait.setAnimation("empty_msg.json")
        progressbar_wait.playAnimation()
        helper.setGone(R.id.progressbar_wait, true)
        val iv_plo_loading = helper.getView<LottieAnimationView>(R.id.iv_plo_loading)
        iv_plo_loading.cancelAnimation()
        iv_plo_loading.setVisibility(View.GONE)
        if(item.speakerType==1){
            helper.setGone(R.id.iv_plo,false)
            helper.setGone(R.id.ll_plo,true)
        }
        // The tag holds the MessageBean last bound to this view, and the check compares identity.
        // Rebinding the same object keeps typing progress, while a different object, even one with
        // equal content, resets it.
        val tv_left: TypewriterTextView = helper.getView(R.id.tv_left)
        // 使用View Tag确保回收/复用时不会意外停止打字
        // 只有当确实需要切换到不同item时才重置
        if (tv_left.getTag(R.id.tv_left) !== item) {
            // 切换到不同的item，重置打字状态
            tv_left.resetTyping()
            tv_left.setTag(R.id.tv_left, item)
        }
        tv_left.setOnLineChangedListener {
            childViewClick.onTypeWriterChaneLines(it)
        }
        tv_left.setOnLineRevealHeightChangedListener {
            childViewClick.onTypeWriterLineRevealHeightChanged()
        }
        val tv_right = helper.getView<TypewriterTextView>(R.id.tv_right)
        // A Markwon instance is built on each bind for the speaker type and is used for both text
        // views.
        val markwon = MarkwonUtils.createMarkwon(context,item.speakerType)
        bindFeedbackBadge(helper, item)
        // speakerType 1 uses the left bubble and is the only branch that wires the edit, continue,
        // plo, video and regenerate controls. Any other value goes to the right bubble.
        if(item.speakerType==1){
            if (StringUtil.isValidString(item.createdAt)) {
                helper.setText(R.id.tv_left_time, DateTimeUtils.formatLastMessageAt(item.createdAt))
            }
            helper.setGone(R.id.tv_left_time, !item.isClick)
            helper.setGone(R.id.tv_right_time, true)
            helper.setVisible(R.id.ll_left, true)
            helper.setGone(R.id.ll_right, true)
            if (item.content.length > 0) {
                helper.setBackgroundResource(R.id.ll_left, R.drawable.shape_chat_item_txt_left)
                helper.setGone(R.id.progressbar, true)
                helper.setGone(R.id.progressbar_wait, true)
                // The wait spinner follows the typewriter: it is shown while typing is paused and
                // hidden while typing runs.
                tv_left.setOnTypingStartListener {
                    helper.setGone(R.id.progressbar_wait, true)
                }
                tv_left.setOnTypingPauseListener {
                    helper.setVisible(R.id.progressbar_wait, true)
                }
                // This is the animated path for a reply that is still streaming or is shown for
                // the first time. The progress listener writes streamPosition back, so the next
                // bind, full or payload, continues from that point, and a position of 0 starts
                // over.
                if (item.isStreaming || item.isFirst) {
                    val content = item.content ?: ""
                    
                    // 流位置为0时从头开始，重置状态
                    // 注意：isFirst在动画完成后会被重置为false
                    if (item.streamPosition == 0) {
                        tv_left.resetTyping()
                    }
                    
                    // 使用TypewriterTextView直接显示markdown
                    tv_left.appendStreamingText(markwon, content, item.isStreamComplete, item.streamPosition)
                    tv_left.setOnProgressListener {
                        item.streamPosition = it
                    }
                    helper.setGone(R.id.iv_refresh, true)
                    // Actions stay hidden while typing runs, and the completion listener decides
                    // whether to show them.
                    goneAllLast(helper)
                    // On completion the item leaves the streaming state. Regenerate and continue
                    // controls appear only for a complete stream whose item is not isFrom3, and
                    // the line-end callback fires only when isStreamComplete is true.
                    tv_left.setOnTypingCompleteListener {
                        item.isFirst = false
                        item.isStreaming = false
                        if (item.isFrom3 || !item.isStreamComplete) {
                            goneAllLast(helper)
                        } else {
                            setLast(helper, item)
                            setContinue(helper, item)
                        }
                        bindVideoAction(helper, item)
                        if (item.isStreamComplete) {
                            childViewClick.onTypeWriterChaneLinesEnd()
                        }
                    }
                } else {
                    // 历史消息：直接显示最终的markdown文本，不需要动画
                    val markdownText = item.content.replace("\n", "<br>")
                    // 非流式输出，清除进度监听器
                    tv_left.setOnProgressListener(null)
                    // 直接设置markdown文本，不需要动画效果
                    tv_left.setNormalText(markwon, markdownText)
                    // Regenerate controls show only for an item flagged isLast that is not a
                    // greeting. setContinue runs either way and handles its own visibility.
                    if (item.isLast && !item.isGreeting) {
                        setLast(helper, item)
                    } else {
                        goneAllLast(helper)
                    }
                    setContinue(helper, item)
                }
                
                tv_left.setOnLineChangedListener {
                    childViewClick.onTypeWriterChaneLines(it)
                }
                tv_left.setOnLineRevealHeightChangedListener {
                    childViewClick.onTypeWriterLineRevealHeightChanged()
                }
            } else {
                // With empty content, a scenario text is rendered as a bold label with an italic
                // body. Otherwise the bubble stays blank and the loading animation is shown.
                if(item.scenario.length>0){
                    val scanarioText = tv_left.context.getString(string.txt_scenario)
                    markwon.setMarkdown(
                        tv_left,
                        "**${scanarioText}** ：*" + item.scenario.replace("\n", "<br>") + "*"
                    )
                    helper.setGone(R.id.progressbar, true)
                    helper.setBackgroundResource(
                        R.id.ll_left,
                        R.drawable.shape_chat_item_txt_left_scenario
                    )
                }else {
                    helper.setBackgroundResource(R.id.ll_left, R.drawable.shape_chat_item_txt_left)
                    tv_left.setText("")
                    helper.setVisible(R.id.progressbar, true)
                }
                goneAllLast(helper)
            }
            // Edit mode blanks the bubble text and shows an EditText filled with the message
            // content.
            if (item.isEdit) {
                helper.setVisible(R.id.et_content, true);
                helper.setVisible(R.id.tv_cancel, true);
                helper.setVisible(R.id.tv_save, true);
                helper.setText(R.id.tv_left, "");
                helper.setText(R.id.et_content, item.content)
                helper.getView<EditText>(R.id.et_content).requestFocus();
                // After 200 ms the keyboard is toggled and the cursor is moved to the end. min
                // keeps the index inside the field if its text is shorter than item.content by
                // then.
                Handler(
                    Looper.getMainLooper()
                ).postDelayed({
                    KeyboardUtils.toggleSoftInput()
                    val contentEdit = helper.getView<EditText>(R.id.et_content)
                    // 设置光标位置到文本末尾，确保安全
                    contentEdit.setSelection(min(item.content.length, contentEdit.text.length))
                }, 200)
                // Cancel sends an empty string and Save sends the edited text, each with the
                // currentPosition that withSafeClick passes in.
                helper.getView<TextView>(R.id.tv_cancel).setOnClickListener {
                    withSafeClick(helper) { currentPosition ->
                        childViewClick.onEditClick("",item, currentPosition)
                    }
                }
                helper.getView<TextView>(R.id.tv_save).setOnClickListener {
                    withSafeClick(helper) { currentPosition ->
                        childViewClick.onEditClick(
                            helper.getView<EditText>(R.id.et_content).text.toString(),
                            item,
                            currentPosition
                        )
                    }
                }
                // 优化EditText的触摸事件处理
                val editText = helper.getView<EditText>(R.id.et_content)
                editText.setOnTouchListener { v, event ->
                    // 拦截EditText的触摸事件，防止它们传递到RecyclerView
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    
                    // 在触摸结束时恢复父容器的事件拦截
                    when (event.action) {
                        android.view.MotionEvent.ACTION_UP, 
                        android.view.MotionEvent.ACTION_CANCEL -> {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    
                    false
                }
                
                // 设置EditText的滚动和多行输入
                editText.isVerticalScrollBarEnabled = true
                editText.overScrollMode = View.OVER_SCROLL_ALWAYS
                // The field takes multi-line text with no line cap, so long messages scroll inside
                // it.
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                editText.maxLines = Integer.MAX_VALUE // 使用最大值代表无限行数
                
                // EditText内部可滚动时禁止RecyclerView抢夺事件，否则允许RecyclerView滚动
                editText.setOnTouchListener { v, event ->
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    // The parent list is blocked from intercepting on each event. During a move it
                    // is released again if the field has nothing to scroll, and it is always
                    // released when the gesture ends. Returning false leaves the EditText its
                    // normal text handling.
                    when (event.action) {
                        android.view.MotionEvent.ACTION_MOVE -> {
                            val et = v as EditText
                            if (!canEditTextScroll(et)) {
                                // 没有内容需要滚动，允许RecyclerView滚动
                                et.parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                        android.view.MotionEvent.ACTION_UP,
                        android.view.MotionEvent.ACTION_CANCEL -> {
                            // 重置为允许父容器拦截
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    
                    // 总是返回false，不消费事件，让EditText处理文本编辑
                    false
                }
            } else {
                helper.setGone(R.id.et_content, true);
                helper.setGone(R.id.tv_cancel, true);
                helper.setGone(R.id.tv_save, true);
            }

            // A long-click on the text passes the whole left bubble as the anchor view and always
            // consumes the event.
            tv_left.setOnLongClickListener {
                withSafeClick(helper) { currentPosition ->
                    longClickListener.onLongClick(helper.getView<View>(R.id.ll_left), item, currentPosition)
                }
                true
            }
            helper.setGone(R.id.iv_left_pin, !item.hasPined)
            helper.setGone(R.id.iv_right_pin, true)
            // Plo taps are ignored while isPloPixIng is true.
            helper.getView<RelativeLayout>(R.id.ll_plo).setOnClickListener {
                withSafeClick(helper) { currentPosition ->
                    if (!item.isPloPixIng) {
                        childViewClick.onPloClick(item, currentPosition)
                    }
                }
            }
            helper.getView<ImageView>(R.id.ll_continue).setOnClickListener {
                withSafeClick(helper) { currentPosition ->
                    childViewClick.onContinueClick(item, currentPosition)
                }
            }
            helper.getView<View>(R.id.ll_video).setOnClickListener {
                withSafeClick(helper) { currentPosition ->
                    childViewClick.onGenerateVideoClick(item, currentPosition)
                }
            }
        } else {
            // Right-side messages clear the left text so a recycled view keeps nothing from its
            // previous item. They render markdown into the right view and hide the left-only
            // controls.
            tv_left.setText("")
            markwon.setMarkdown(
                tv_right,
                item.content.replace("\n", "<br>")
            )
            if (StringUtil.isValidString(item.createdAt)) {
                helper.setText(R.id.tv_right_time, DateTimeUtils.formatLastMessageAt(item.createdAt))
            }
            helper.setGone(R.id.tv_right_time, !item.isClick)
            helper.setGone(R.id.ll_left, true)
            helper.setGone(R.id.tv_left_time, true)
            helper.setVisible(R.id.ll_right, true)
            helper.setGone(R.id.iv_right_pin, !item.hasPined)
            helper.setGone(R.id.iv_left_pin, true)
            goneAllLast(helper)
            tv_right.setOnLongClickListener {
                withSafeClick(helper) { currentPosition ->
                    longClickListener.onLongClick(helper.getView<View>(R.id.tv_right), item, currentPosition)
                }
                true
            }
        }
        // This runs after both branches so the video button reflects the state set above,
        // including the hide at the start of the bind.
        bindVideoAction(helper, item)
        // bindPloMessageState receives the same canPhoto and enableGenGreetingImage flags that
        // setContinue uses.
        bindPloMessageState(helper, item, canPhoto, enableGenGreetingImage)
        helper.setGone(R.id.iv_pin, !item.hasPined)
        tv_left.setOnClickListener {
            KeyboardUtils.hideSoftInput(tv_left)
            item.isClick = !item.isClick
            helper.setGone(if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time, !item.isClick)
            EventBus.getDefault().post(MsgTimeEvent(item))
        }
        tv_right.setOnClickListener {
            KeyboardUtils.hideSoftInput(tv_right)
            item.isClick = !item.isClick
            helper.setGone(if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time, !item.isClick)
            EventBus.getDefault().post(MsgTimeEvent(item))
        }
    }

    /**
     * 评分反馈标记：AI 消息被点赞/点踩时，在圆角模糊背景上显示对应图标。
     */
    private fun bindFeedbackBadge(helper: BaseViewHolder, item: MessageBean) {
        // A score of 1 maps to the like icon and 2 to the dislike icon. Any other score shows no
        // badge.
        val statusResId = when (item.score) {
            1 -> R.drawable.ic_chat_item_like
            2 -> R.drawable.ic_chat_item_dislike
            else -> null
        }
        // The badge, blur view and blur target are hidden together unless the message is from
        // speaker 1 and has a mapped score.
        val visible = item.speakerType == 1 && statusResId != null
        helper.setGone(R.id.rl_like, !visible)
        helper.setGone(R.id.blur_view, !visible)
        helper.setGone(R.id.blur_target, !visible)
        if (!visible || statusResId == null) return
        val blurTarget = helper.getView<BlurTarget>(R.id.blur_target)
        val blurView = helper.getView<BlurView>(R.id.blur_view)
        // The blur is set up only for a visible badge, clipped to a rounded outline with the
        // sw_360dp radius.
        blurView.setupWith(blurTarget)
            .setBlurRadius(20f)
            .setBlurAutoUpdate(true)
            .setBlurEnabled(true)
        // 圆角裁切
        blurView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    context.resources.getDimension(R.dimen.sw_360dp),
                )
            }
        }
        blurView.clipToOutline = true
        helper.setImageResource(R.id.iv_like_status, statusResId)
    }

    /** 局部刷新：根据payload只更新对应部分，payload为空时完整绑定 */
    override fun convert(helper: BaseViewHolder, item: MessageBean, payloads: List<Any>) {
        // This payload redraws the continue state for a finished speaker-1 reply, and otherwise
        // hides the continue controls when chatBottomEnabled is set. It returns only when every
        // payload is this one, so mixed lists go on to the checks below.
        if (payloads.isNotEmpty() && payloads.any { it == ChatBottomMessageActionPayload }) {
            // 重新绑定已完成 AI 消息的继续按钮状态
            if (item.speakerType == 1 && item.content.isNotEmpty() && !item.isStreaming && !item.isFirst) {
                setContinue(helper, item)
            } else {
                if (chatBottomEnabled) {
                    hideMessageContinueForChatBottom(helper)
                }
            }
            if (payloads.all { it == ChatBottomMessageActionPayload }) {
                return
            }
        }
        // Video and plo payloads are checked in this order, and each returns right after its own
        // bind, so no later check in this call is reached.
        if (payloads.isNotEmpty() && payloads.any { it == VideoMessageActionPayload }) {
            bindVideoAction(helper, item)
            return
        }
        if (payloads.isNotEmpty() && payloads.any { it == PloMessageStatePayload }) {
            bindPloMessageState(helper, item, canPhoto, enableGenGreetingImage)
            return
        }
        // For string payloads, "update_msg_time" only toggles the time label and
        // "update_msg_content" rebinds the left typewriter. A non-empty list without either string
        // changes nothing here.
        if (payloads.isNotEmpty()) {
            // 如果payloads包含"update_msg_time"即更新时间，只更新时间显示
            if (payloads.contains("update_msg_time")) {
                helper.setGone(
                    if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time,
                    !item.isClick
                )
            } else if (payloads.contains("update_msg_content")) {
                // 支持流式输出和打字机效果（与convert方法保持一致）
                helper.setGone(R.id.progressbar, true)
                helper.setGone(R.id.progressbar_wait, true)
                // This is the same identity tag check as in the full convert, so a content update
                // for the item already on this view keeps its typing progress.
                val tvLeft = helper.getView<TypewriterTextView>(R.id.tv_left)
                
                // 确保使用View Tag来跟踪item，避免回收/复用时意外停止打字
                // 只有当确实需要切换到不同item时才重置
                if (tvLeft.getTag(R.id.tv_left) !== item) {
                    // 切换到不同的item，重置打字状态
                    tvLeft.resetTyping()
                    tvLeft.setTag(R.id.tv_left, item)
                }
                
                tvLeft.setOnLineChangedListener {
                    childViewClick.onTypeWriterChaneLines(it)
                }
                tvLeft.setOnLineRevealHeightChangedListener {
                    childViewClick.onTypeWriterLineRevealHeightChanged()
                }
                // 直接使用TypewriterTextView显示markdown内容
                val markwon = MarkwonUtils.createMarkwon(context, item.speakerType)
                tvLeft.setOnTypingStartListener {
                    helper.setGone(R.id.progressbar_wait, true)
                }
                tvLeft.setOnTypingPauseListener {
                    helper.setVisible(R.id.progressbar_wait, true)
                }
                
                // Only an item that is still streaming or on its first showing is animated here;
                // otherwise this payload just hides the spinners and refreshes the listeners.
                // appendStreamingText receives the full content and the saved streamPosition, and
                // the completion rules match the full convert.
                if (item.isStreaming || item.isFirst) {
                    // 流式输出或打字机效果：使用流式动画
                    val content = item.content ?: ""
                    
                    // 流位置为0时从头开始，重置状态
                    // 注意：isFirst在动画完成后会被重置为false
                    if (item.streamPosition == 0) {
                        tvLeft.resetTyping()
                    }
                    
                    tvLeft.appendStreamingText(markwon, content, item.isStreamComplete, item.streamPosition)
                    tvLeft.setOnProgressListener {
                        item.streamPosition = it
                    }
                    
                    goneAllLast(helper)
                    tvLeft.setOnTypingCompleteListener {
                        item.isFirst = false
                        item.isStreaming = false
                        if (item.isFrom3 || !item.isStreamComplete) {
                            goneAllLast(helper)
                        } else {
                            setLast(helper, item)
                            setContinue(helper, item)
                        }
                        bindVideoAction(helper, item)
                        if (item.isStreamComplete) {
                            childViewClick.onTypeWriterChaneLinesEnd()
                        }
                    }
                }
            }
        } else {
            //如果payloads为空，调用原始convert方法
            convert(helper, item)
        }
    }

    private fun bindVideoAction(helper: BaseViewHolder, item: MessageBean) {
        // Video button visibility is rebuilt from the item's current state and the current value
        // of videoGenerationEnabled.
        val showVideoAction = shouldShowVideoAction(
            speakerType = item.speakerType,
            messageType = item.msgType,
            isRealLast = item.isRealLast,
            isGeneratedVideoInProgress = item.isGeneratedVideoInProgress,
            isGreeting = item.isGreeting,
            isStreaming = item.isStreaming,
            isFirst = item.isFirst,
            isEditing = item.isEdit,
            hasContent = item.content.isNotBlank(),
            videoGenerationEnabled = videoGenerationEnabled
        )
        helper.setGone(R.id.ll_video, !showVideoAction)
    }

    // 内容高度超过EditText高度且未同时处于顶部和底部时，EditText可以内部滚动
    private fun canEditTextScroll(editText: EditText): Boolean {
        val scrollY = editText.scrollY
        val height = editText.height
        val layoutHeight = editText.layout?.height ?: 0
        // Example: a height of 300 with a layout height of 900 at scrollY 0 gives 0 + 300 < 900,
        // so the field can scroll. A missing layout counts as height 0 and returns false.
        return layoutHeight > height && (scrollY > 0 || scrollY + height < layoutHeight)
    }

    private fun setContinue(helper: BaseViewHolder, item: MessageBean) {
        // For the real last message, continue and the action row are shown. The separator and plo
        // are hidden for a greeting, and plo is also hidden when canPhoto is false. For other
        // messages, continue is hidden and plo shows only while isPloPixIng is true.
        if (item.isRealLast) {
            helper.setVisible(R.id.ll_continue, true)
            helper.setVisible(R.id.ll_action,true)
            if(item.isGreeting) {
                helper.setGone(R.id.view_line2,true)
            }else{
                helper.setVisible(R.id.view_line2,true)
            }
            helper.setGone(R.id.ll_plo,(item.isGreeting||!canPhoto))
            helper.setGone(R.id.bottom_view,true)

        } else {
            helper.setGone(R.id.ll_continue, true)
            helper.setGone(R.id.view_line2, true)
            if (item.isPloPixIng) {
                helper.setGone(
                    R.id.ll_plo,
                    false
                )
            } else {
                helper.setGone(R.id.ll_plo, true)
            }
            helper.setGone(R.id.bottom_view,true)

        }
        // 打招呼消息：已有打招呼图片时隐藏Plo，否则仅在可拍照且开启生成打招呼图片时显示
        if (item.isGreeting) {
            // This greeting step runs after the choice above, so it overrides that plo visibility.
            val mediaContent = item.mediaContent
            if (mediaContent != null && StringUtil.isValidString(mediaContent.greetingImage)) {
                helper.setGone(R.id.ll_plo,true)
            }else{
                helper.setGone(
                    R.id.ll_plo,
                    !canPhoto || !enableGenGreetingImage
                )
            }

        }
        // This runs last so whatever hideMessageContinueForChatBottom hides stays hidden after the
        // steps above.
        if (chatBottomEnabled) {
            hideMessageContinueForChatBottom(helper)
        }
    }
    /**
     * Sets up the regenerate controls from count and index, and each button sends onRefreshClick
     * with 0, 1 or 2. A count of 0 shows only the refresh icon, which sends 1. Otherwise, index 1
     * shows an enabled back icon whose click does nothing, plus a next button that sends 2. An
     * index of count + 1 pairs back (0) with refresh (1), for example count 2 with index 3. Any
     * other index pairs back (0) with next (2).
     */
    private fun setLast(helper: BaseViewHolder, item: MessageBean) {
        helper.setVisible(R.id.iv_refresh, true)
        helper.setVisible(R.id.ll_action,true)
        if (item.count == 0) {
            helper.setGone(R.id.iv_right_back, true)
            helper.setGone(R.id.view_line1, true)
            helper.setImageResource(R.id.iv_refresh, R.drawable.ic_chat_item_refresh)
            helper.getView<ImageView>(R.id.iv_refresh).setOnClickListener {
                withSafeClick(helper) { currentPosition ->
                    childViewClick.onRefreshClick(1, item, currentPosition)
                }
            }
        } else {
            helper.setVisible(R.id.iv_right_back, true)
            helper.setVisible(R.id.view_line1, true)
            if (item.index == 1) {
                helper.setImageResource(R.id.iv_refresh, R.drawable.ic_chat_item_back_enable)
                helper.setImageResource(R.id.iv_right_back, R.drawable.ic_chat_item_next)
                // The empty listener replaces any listener left from a previous bind of this view,
                // so the icon does nothing.
                helper.getView<ImageView>(R.id.iv_refresh).setOnClickListener {}
                helper.getView<ImageView>(R.id.iv_right_back).setOnClickListener {
                    withSafeClick(helper) { currentPosition ->
                        childViewClick.onRefreshClick(2, item, currentPosition)
                    }
                }
            } else {
                helper.getView<ImageView>(R.id.iv_refresh).setOnClickListener {
                    withSafeClick(helper) { currentPosition ->
                        childViewClick.onRefreshClick(0, item, currentPosition)
                    }
                }
                helper.setImageResource(R.id.iv_refresh, R.drawable.ic_chat_item_back)
                if (item.index == item.count + 1) {
                    helper.setImageResource(R.id.iv_right_back, R.drawable.ic_chat_item_refresh)
                    helper.getView<ImageView>(R.id.iv_right_back).setOnClickListener {
                        withSafeClick(helper) { currentPosition ->
                            childViewClick.onRefreshClick(1, item, currentPosition)
                        }
                    }
                } else {
                    helper.setImageResource(R.id.iv_right_back, R.drawable.ic_chat_item_next)
                    helper.getView<ImageView>(R.id.iv_right_back).setOnClickListener {
                        withSafeClick(helper) { currentPosition ->
                            childViewClick.onRefreshClick(2, item, currentPosition)
                        }
                    }
                }

            }
        }
    }
    /**
     * Hides the regenerate, continue, plo, video and separator controls along with the action row.
     * Callers that want one of them back must show it afterwards, as convert does with
     * bindVideoAction.
     */
    private fun goneAllLast(helper: BaseViewHolder) {
        helper.setGone(R.id.iv_refresh, true)
        helper.setGone(R.id.iv_right_back, true)
        helper.setGone(R.id.ll_continue, true)
        helper.setGone(R.id.ll_plo, true)
        helper.setGone(R.id.ll_video, true)
        helper.setGone(R.id.view_line1, true)
        helper.setGone(R.id.view_line2, true)
        helper.setGone(R.id.ll_action,true)

    }

}
