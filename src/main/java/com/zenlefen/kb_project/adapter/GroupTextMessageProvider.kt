/*
 * Binds text messages in a group chat list. A message with speakerType 1 fills the left bubble,
 * with typewriter or streaming playback, markdown, time, pin, bot name, an inline editor and
 * action buttons. Any other speaker type gets a plain right bubble. The full convert draws
 * everything, and the payload convert redraws only the time or the streaming text, falling back to
 * the full convert when there are no payloads. Taps and typing write back into the MessageBean
 * (isClick, streamPosition, isFirst, isStreaming). The action buttons stay hidden by goneAllLast
 * while text is still typing and are shown by setLast and setContinue once it completes.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.bean.GroupBotBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.event.MsgTimeEvent
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.MarkwonUtils
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.widget.TypewriterTextView
import com.zenlefen.kb_project.R

import kotlin.math.min

import org.greenrobot.eventbus.EventBus

import unnamed.withSafeClick

/**
 * Clicks on refresh and navigation, continue, plo, edit cancel and edit save go to childViewClick,
 * and long presses go to longClickListener; bots is used to find bot names and to check whether a
 * speaker's bot allows the plo button.
 */
class GroupTextMessageProvider(
    private val bots: List<GroupBotBean>,
    private val longClickListener: GroupMessageAdapter.OnLongClickListener,
    private val childViewClick: GroupMessageAdapter.OnChildViewClick,
) : BaseItemProvider<MessageBean>() {


    /**
     * The multi-type adapter sends items whose type equals TEXT_MESSAGE's value to this provider.
     */
    override val itemViewType = MessageType.TEXT_MESSAGE.value

    override val layoutId = R.layout.item_msg_text_group

    /**
     * Hides the refresh and next/back pair and the continue and plo rows, but not bottom_view; it
     * is used wherever a message must show no actions, such as while text is still typing.
     */
    private fun goneAllLast(helper: BaseViewHolder) {
        helper.setGone(R.id.iv_refresh, true)
        helper.setGone(R.id.iv_right_back, true)
        helper.setGone(R.id.ll_continue, true)
        helper.setGone(R.id.ll_plo, true)

    }

    /**
     * Switches the left bubble between reading and editing; the edit views start or stop being
     * visible on each bind, so a recycled holder never keeps the editor of another item.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun handleEditState(item: MessageBean, helper: BaseViewHolder) {
        if (item.isEdit) {
            helper.setVisible(R.id.et_content, true)
            helper.setVisible(R.id.tv_cancel, true)
            helper.setVisible(R.id.tv_save, true)
            // Empties the typed text so the old content does not show behind the editor.
            helper.setText(R.id.tv_left, "")
            helper.setText(R.id.et_content, item.content)

            helper.getView<EditText>(R.id.et_content).requestFocus()
            // The 200 ms delay lets focus and layout settle before the keyboard opens; the cursor
            // index is clamped with min, so with content of 10 characters and a field holding 8 it
            // goes to 8, not past the end.
            Handler(Looper.getMainLooper()).postDelayed({
                KeyboardUtils.showSoftInput()
                helper.getView<EditText>(R.id.et_content).apply {
                    setSelection(min(item.content.length, text.length))
                }
            }, 200)

            // Cancel reports an empty string as the text, while save reports the current field
            // text, so both go through the same onEditClick call.
            helper.getView<TextView>(R.id.tv_cancel).setOnClickListener {
                helper.withSafeClick {
                    childViewClick.onEditClick(
                        "",
                        item,
                        it
                    )
                }
            }

            helper.getView<TextView>(R.id.tv_save).setOnClickListener {
                helper.withSafeClick {
                    childViewClick.onEditClick(
                        helper.getView<EditText>(R.id.et_content).text.toString(),
                        item,
                        it
                    )
                }
            }

            helper.getView<EditText>(R.id.et_content).setOnTouchListener { v, event -> // 禁止父级拦截触摸事件，让输入框自身处理滑动
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    // 在手指离开时，允许父级拦截触摸事件
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                // Returning false leaves the touch unconsumed, so the EditText still moves its
                // cursor and scrolls itself.
                false
            }
        } else {
            // Only the editor views are hidden; the listeners set during an earlier edit bind stay
            // attached but cannot be reached.
            helper.setGone(R.id.et_content, true)
            helper.setGone(R.id.tv_cancel, true)
            helper.setGone(R.id.tv_save, true)
        }
    }

    /**
     * Handles item clicks only for messages with a valid id; each tap flips isClick, shows the
     * time when isClick is true and hides it when false, then posts MsgTimeEvent so other parts
     * can react to the change.
     */
    override fun onClick(helper: BaseViewHolder, view: View, item: MessageBean, position: Int) {
        if (StringUtil.isValidString(item.id)) {
            KeyboardUtils.hideSoftInput(view)
            item.isClick = !item.isClick
            helper.setGone(
                if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time,
                !item.isClick
            )
            EventBus.getDefault().post(MsgTimeEvent(item))
        }
    }

    /**
     * Long press on the whole item is passed straight to the adapter's listener with its position.
     */
    override fun onLongClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ) = longClickListener.onLongClick(view, data, position)

    /**
     * Full bind; it runs for a new or recycled holder and as the fallback of the payload convert,
     * so each branch has to reset every view it might have changed.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        // Both placeholder animations are started on every bind; the wait one is hidden at once
        // and only shown again by the typing pause listener.
        helper.getView<LottieAnimationView>(R.id.progressbar).apply {
            setAnimation("empty_msg.json")
            playAnimation()
        }
        helper.getView<LottieAnimationView>(R.id.progressbar_wait).apply {
            setAnimation("empty_msg.json")
            playAnimation()
        }
        helper.setGone(R.id.progressbar_wait, true)


        // While the plo image is being made, the loading animation replaces the plo icon;
        // otherwise the icon shows and the animation is gone.
        helper.getView<LottieAnimationView>(R.id.iv_plo_loading).apply {
            setAnimation("plo_loading.json")
            playAnimation()
            if (item.isPloPixIng) {
                visibility = View.VISIBLE
                helper.setGone(R.id.iv_plo, true)
            } else {
                helper.setGone(R.id.iv_plo, false)
                visibility = View.GONE
            }
        }
        // The tag holds the bound item and is compared by reference, so the same object bound
        // again keeps its typing progress, while a different object, even with equal content,
        // resets the view.
        val tv = helper.getView<TypewriterTextView>(R.id.tv_left)
        // 只在item改变时才重置状态，避免streamPosition被覆盖为0
        if (tv.getTag(R.id.tv_left) !== item) {
            tv.resetTyping()
            tv.setTag(R.id.tv_left, item)
        }
        // 设置行数变化监听器
        tv.setOnLineChangedListener { lineCount ->
            childViewClick.onTypeWriterChaneLines(lineCount)
        }
        // The typing view reports growth in line count and reveal height here, which the adapter
        // can use to keep the list scrolled.
        tv.setOnLineRevealHeightChangedListener {
            childViewClick.onTypeWriterLineRevealHeightChanged()
        }
        val tvRight = helper.getView<TypewriterTextView>(R.id.tv_right)
        // A Markwon instance is built on every bind, chosen by speaker type.
        val markwon = MarkwonUtils.createMarkwon(context, item.speakerType)
        // speakerType 1 uses the left bubble; every other value takes the right-bubble branch
        // below.
        if (item.speakerType == 1) {
            if (StringUtil.isValidString(item.createdAt)) {
                helper.setText(R.id.tv_left_time, DateTimeUtils.formatLastMessageAt(item.createdAt))
            }
            helper.setGone(R.id.tv_left_time, !item.isClick)
            helper.setGone(R.id.tv_right_time, true)
            helper.setVisible(R.id.ll_left, true)
            helper.setGone(R.id.tv_right, true)
            // Non-empty content gets the normal bubble; empty content shows either the scenario
            // text or a loading animation.
            if (item.content.isNotEmpty()) {
                helper.setBackgroundResource(
                    R.id.ll_left,
                    R.drawable.shape_group_chat_item_txt_left
                )
                helper.setGone(R.id.progressbar, true)
                helper.setGone(R.id.progressbar_wait, true)

                // 设置打字状态监听器
                tv.setOnTypingStartListener {
                    // 打字开始时隐藏等待动画
                    helper.setGone(R.id.progressbar_wait, true)
                }
                tv.setOnTypingPauseListener {
                    // 打字暂停时显示等待动画
                    helper.setVisible(R.id.progressbar_wait, true)
                }

                // 根据是否正在流式传输来决定使用哪个文本设置方法
                if (item.isStreaming || item.isFirst) {
                    // 流式传输中，使用滚动显示
                    val contentToShow = item.content ?: ""

                    // 应用滚动显示
                    if (item.streamPosition == 0) {
                        // A position of 0 means nothing has been typed yet, so typing starts over;
                        // a saved position lets appendStreamingText continue from that character
                        // instead of retyping.
                        tv.resetTyping()
                    }
                    tv.appendStreamingText(
                        markwon,
                        contentToShow,
                        item.isStreamComplete,
                        item.streamPosition
                    )

                    // 设置进度监听器，更新streamPosition
                    tv.setOnProgressListener { position ->
                        item.streamPosition = position
                    }

                    // 流式传输中隐藏按钮
                    helper.setGone(R.id.iv_refresh, true)
                    goneAllLast(helper)

                    // 设置完成监听器，在打字完成时显示按钮
                    tv.setOnTypingCompleteListener {
                        // Clearing isFirst and isStreaming makes the next bind of this item take
                        // the non-streaming branch and show the full text at once.
                        item.isFirst = false
                        item.isStreaming = false

                        // 只有流式传输完成才显示按钮
                        if ((!item.isFrom3 && item.isStreamComplete)) {
                            setLast(helper, item)
                            setContinue(helper, item)
                        } else {
                            goneAllLast(helper)
                        }
                        // The end callback fires only for a complete stream, so a pause in the
                        // middle of streaming does not report an end.
                        if (item.isStreamComplete) {
                            childViewClick.onTypeWriterChaneLinesEnd()
                        }
                    }
                } else {
                    // Newlines become <br> so Markwon keeps line breaks; the progress listener is
                    // removed so one left over from a streaming bind cannot write streamPosition
                    // into an item it no longer shows.
                    val message = item.content.replace("\n", "<br>")
                    tv.setOnProgressListener(null)
                    // 非流式传输，使用普通滚动显示并直接显示所有内容
                    tv.setNormalText(markwon, message)
                    // 只有最后一个非问候消息才显示按钮
                    if (item.isLast && !item.isGreeting) {
                        setLast(helper, item)
                    } else {
                        goneAllLast(helper)
                    }

                    // setContinue runs here whatever isLast is; it shows plo only for isRealLast.
                    setContinue(helper, item)
                }

                tv.setOnLineChangedListener { lineCount ->
                    childViewClick.onTypeWriterChaneLines(lineCount)
                }

            } else {
                // With no content but a scenario, the bubble shows the scenario as a bold label
                // and italic text on a scenario background; with neither, it shows an empty bubble
                // with the loading animation.
                if (item.scenario.isNotEmpty()) {
                    markwon.setMarkdown(
                        tv,
                        "**" + tv.context.getString(CommonR.string.txt_scenario) + "** ：*" + item.scenario.replace(
                            "\n",
                            "<br>"
                        ) + "*"
                    )
                    helper.setGone(R.id.progressbar, true)
                    helper.setBackgroundResource(
                        R.id.ll_left,
                        R.drawable.shape_chat_item_txt_left_scenario
                    )
                } else {
                    helper.setBackgroundResource(
                        R.id.ll_left,
                        R.drawable.shape_group_chat_item_txt_left
                    )
                    tv.text = ""
                    helper.setVisible(R.id.progressbar, true)
                }
                goneAllLast(helper)
            }
            // 处理编辑状态
            handleEditState(item, helper)

            // 左侧消息的长按处理
            tv.setOnLongClickListener {
                // The long-press target passed on is the whole left bubble, not the text view.
                helper.withSafeClick {
                    longClickListener.onLongClick(
                        helper.getView(R.id.ll_left),
                        item,
                        it
                    )
                }
                // Returning true consumes the long press so a click does not follow it.
                true
            }
            helper.setGone(R.id.iv_left_pin, !item.hasPined)
            helper.setGone(R.id.iv_right_pin, true)

            // Taps on plo are ignored while the plo image is still being made.
            helper.getView<RelativeLayout>(R.id.ll_plo).setOnClickListener {
                helper.withSafeClick {
                    if (!item.isPloPixIng) {
                        childViewClick.onPloClick(item, it)
                    }
                }
            }
            helper.getView<LinearLayout>(R.id.ll_continue).setOnClickListener {
                helper.withSafeClick {
                    childViewClick.onContinueClick(item, it)
                }
            }

            // The continue label comes from the key-value store with "Continue" as default; if the
            // stored value is not a valid string, the string resource is used.
            val continueText = MmkvStore.getInstance().getStringOrDefault("homeBaseScore", "Continue")
            helper.setText(
                R.id.tv_continue,
                if (!StringUtil.isValidString(continueText)) context.getString(CommonR.string.txt_continue) else continueText
            )
            // The bot name is looked up by speakerId; the name row is hidden when no valid name is
            // found.
            if (StringUtil.isValidString(StringUtil.getMessageBotName(bots, item.speakerId))) {
                helper.setText(
                    R.id.tv_bot_name,
                    StringUtil.getMessageBotName(bots, item.speakerId)
                )
                helper.setGone(R.id.ll_name, false)
            } else {
                helper.setGone(R.id.ll_name, true)
            }
        } else {
            // The right branch clears the left text and hides the name row and every action,
            // because the holder may have shown a bot message before.
            helper.setGone(R.id.ll_name, true)
            tv.text = ""

            val message = item.content.replace("\n", "<br>")
            markwon.setMarkdown(tvRight, message)
            if (StringUtil.isValidString(item.createdAt)) {
                helper.setText(R.id.tv_right_time, DateTimeUtils.formatLastMessageAt(item.createdAt))
            }
            helper.setGone(R.id.tv_right_time, !item.isClick)
            helper.setGone(R.id.ll_left, true)
            helper.setGone(R.id.tv_left_time, true)
            helper.setVisible(R.id.tv_right, true)
            helper.setGone(R.id.iv_right_pin, !item.hasPined)
            helper.setGone(R.id.iv_left_pin, true)
            goneAllLast(helper)

            // 右侧消息的长按处理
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


        // iv_pin follows hasPined for both sides, next to the side-specific pin icons set above.
        helper.setGone(
            R.id.iv_pin, !item.hasPined
        )

        // Same toggle as onClick, but bound to the left text itself and without the id check, so
        // it works for messages with no id.
        tv?.setOnClickListener {


            KeyboardUtils.hideSoftInput(tv)
            item.isClick = !item.isClick
            helper.setGone(
                if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time,
                !item.isClick
            )
            EventBus.getDefault().post(MsgTimeEvent(item))
        }

        // Same toggle for the right bubble; both handlers choose the time view by speakerType at
        // tap time.
        tvRight.setOnClickListener {
            KeyboardUtils.hideSoftInput(tvRight)
            item.isClick = !item.isClick
            helper.setGone(
                if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time,
                !item.isClick
            )
            EventBus.getDefault().post(MsgTimeEvent(item))
        }
    }

    /**
     * Returns true only when a bot with that id exists and its enableConsistencyGen is true; if no
     * bot matches, the result is false.
     */
    private fun isCanPhoto(s: String, mbots: List<GroupBotBean>): Boolean {
        val bot = mbots.find { it.id == s }
        return bot?.enableConsistencyGen == true
    }

    /**
     * Continue is hidden in both branches; plo is shown only on the isRealLast message whose bot
     * passes isCanPhoto, and in that case bottom_view is hidden.
     */
    private fun setContinue(helper: BaseViewHolder, item: MessageBean) {
        if (item.isRealLast) {
            helper.setGone(R.id.ll_continue, true)
            helper.setVisible(R.id.ll_plo, isCanPhoto(item.speakerId, bots))
            helper.setGone(R.id.bottom_view, true)
        } else {
            helper.setGone(R.id.ll_continue, true)
            helper.setGone(R.id.ll_plo, true)
        }
    }

    /**
     * Sets up the left and right buttons from count and index and passes a code to onRefreshClick;
     * each branch sets every listener again, since a recycled holder may hold listeners for
     * another item.
     */
    private fun setLast(helper: BaseViewHolder, item: MessageBean) {
        helper.setVisible(R.id.iv_refresh, true)
        // With count 0 there is only one button: iv_refresh with the refresh icon, sending code 1.
        if (item.count == 0) {
            helper.setGone(R.id.iv_right_back, true)
            helper.setImageResource(R.id.iv_refresh, R.drawable.ic_msg_group_refresh)
            helper.getView<ImageView>(R.id.iv_refresh).setOnClickListener {
                helper.withSafeClick {
                    childViewClick.onRefreshClick(1, item, it)
                }
            }
        } else {
            helper.setVisible(R.id.iv_right_back, true)
            // At index 1 the left button shows the back icon and does nothing, and the right one
            // sends code 2.
            if (item.index == 1) {
                helper.setImageResource(R.id.iv_refresh, R.drawable.ic_chat_item_back_group_enable)
                helper.setImageResource(R.id.iv_right_back, R.drawable.ic_chat_item_group_next)
                //上一个不可点击
                helper.getView<ImageView>(R.id.iv_refresh).setOnClickListener {

                }
                helper.getView<ImageView>(R.id.iv_right_back).setOnClickListener {
                    helper.withSafeClick {
                        childViewClick.onRefreshClick(2, item, it)
                    }
                }

            } else {
                helper.getView<ImageView>(R.id.iv_refresh).setOnClickListener {
                    helper.withSafeClick {
                        childViewClick.onRefreshClick(0, item, it)
                    }
                }
                helper.setImageResource(R.id.iv_refresh, R.drawable.ic_chat_item_back_group)
                // For index above 1, the left button sends 0; with count 2, index 3 makes the
                // right button a refresh sending 1, while index 2 makes it a next arrow sending 2.
                if (item.index == item.count + 1) {
                    helper.setImageResource(R.id.iv_right_back, R.drawable.ic_msg_group_refresh)
                    helper.getView<ImageView>(R.id.iv_right_back).setOnClickListener {
                        helper.withSafeClick {
                            childViewClick.onRefreshClick(1, item, it)
                        }
                    }
                } else {
                    helper.setImageResource(R.id.iv_right_back, R.drawable.ic_chat_item_group_next)
                    helper.getView<ImageView>(R.id.iv_right_back).setOnClickListener {
                        helper.withSafeClick {
                            childViewClick.onRefreshClick(2, item, it)
                        }
                    }
                }

            }


        }
    }

    /**
     * Partial rebind for payload updates; with no payloads it does the full convert.
     */
    override fun convert(
        helper: BaseViewHolder,
        item: MessageBean,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty()) {
            // update_msg_time is checked first, so a payload list that holds both keys only
            // updates the time.
            if (payloads.contains("update_msg_time")) {
                helper.setGone(
                    if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time,
                    !item.isClick
                )
            } else if (payloads.contains("update_msg_content")) {
                helper.setGone(R.id.progressbar, true)
                helper.setGone(R.id.progressbar_wait, true)
                val tv = helper.getView<TypewriterTextView>(R.id.tv_left)
                // 只在item改变时才重置状态，避免streamPosition被覆盖为0
                if (tv.getTag(R.id.tv_left) !== item) {
                    tv.resetTyping()
                    tv.setTag(R.id.tv_left, item)
                }
                // 设置行数变化监听器
                tv.setOnLineChangedListener { lineCount ->
                    childViewClick.onTypeWriterChaneLines(lineCount)
                }
                tv.setOnLineRevealHeightChangedListener {
                    childViewClick.onTypeWriterLineRevealHeightChanged()
                }
                // 设置打字状态监听器
                val markwon = MarkwonUtils.createMarkwon(context, item.speakerType)

                tv.setOnTypingStartListener {
                    // 打字开始时隐藏等待动画
                    helper.setGone(R.id.progressbar_wait, true)
                }
                tv.setOnTypingPauseListener {
                    // 打字暂停时显示等待动画
                    helper.setVisible(R.id.progressbar_wait, true)
                }
                // Uses the same streaming steps as the full convert, so a payload refresh
                // continues from the saved streamPosition without rebuilding the bubble.
                if (item.isStreaming || item.isFirst) {
                    // 流式传输中，使用滚动显示
                    val contentToShow = item.content ?: ""

                    if (item.streamPosition == 0) {
                        tv.resetTyping()
                    }
                    tv.appendStreamingText(
                        markwon,
                        contentToShow,
                        item.isStreamComplete,
                        item.streamPosition
                    )
                    // 设置进度监听器，更新streamPosition
                    tv.setOnProgressListener { position ->
                        item.streamPosition = position
                    }
                    // 流式传输中隐藏按钮
                    goneAllLast(helper)
                    // 设置完成监听器，在打字完成时显示按钮
                    tv.setOnTypingCompleteListener {
                        item.isFirst = false
                        item.isStreaming = false
                        // 只有流式传输完成才显示按钮
                        if ((!item.isFrom3 && item.isStreamComplete)) {
                            setLast(helper, item)
                            setContinue(helper, item)
                        } else {
                            goneAllLast(helper)
                        }

                        if (item.isStreamComplete) {
                            childViewClick.onTypeWriterChaneLinesEnd()
                        }
                    }
                }

                // 设置机器人名字，在任何情况下都会执行

                if (StringUtil.isValidString(StringUtil.getMessageBotName(bots, item.speakerId))) {
                    helper.setText(
                        R.id.tv_bot_name,
                        StringUtil.getMessageBotName(bots, item.speakerId)
                    )
                    helper.setGone(R.id.ll_name, false)
                } else {
                    helper.setGone(R.id.ll_name, true)
                }
            }
        } else {
            // No payloads means a normal bind, so everything is drawn again.
            convert(helper, item)
        }
    }


}
