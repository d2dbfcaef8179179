/*
 * Binds text chat messages. A speakerType of 1 gets a left bubble and any other value gets a right
 * bubble. Every bind first resets the shared row views. A left message that is first shown or
 * still streaming is typed out by TypewriterTextView, and its refresh and navigation controls
 * appear only once typing completes. Other left messages are rendered as Markdown at once. A tap
 * flips item.isClick, shows the matching time label and posts MsgTimeEvent, and the
 * "update_msg_time" payload re-applies only that label. Edit, refresh, continue and long-press
 * actions go to the two listeners passed in.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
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
import org.greenrobot.eventbus.EventBus

/**
 * 文本消息
 */
class HistoryTextMessageProvider(
    private val longClickListener: HistoryMessageAdapter.OnLongClickListener,
    private val childViewClick: HistoryMessageAdapter.OnChildViewClick
) : BaseItemProvider<MessageBean>() {
    /**
     * The adapter sends items of the TEXT_MESSAGE type to this provider.
     */
    override val itemViewType: Int
        get() = MessageType.TEXT_MESSAGE.value
    override val layoutId: Int
        get() = R.layout.item_msg_text

    /**
     * Hides the controls that setLast and setContinue may show, plus the video and action rows, so
     * a reused view holder drops the controls from an earlier bind.
     */
    private fun goneAllLast(helper: BaseViewHolder) {
        helper.setGone(R.id.iv_refresh, true)
        helper.setGone(R.id.iv_right_back,true)
        helper.setGone(R.id.ll_continue,true)
        helper.setGone(R.id.ll_video,true)
        helper.setGone(R.id.ll_action,true)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun handleEditState(item: MessageBean, helper: BaseViewHolder) {
        // Edit mode puts the content into the EditText and clears tv_left, so the text is not
        // shown twice.
        if (item.isEdit) {
            helper.setVisible(R.id.et_content,true)
            helper.setVisible(R.id.tv_cancel,true)
            helper.setVisible(R.id.tv_save,true)
            helper.setText(R.id.tv_left,"")
            helper.setText(R.id.et_content, item.content)
            helper.getView<EditText>(R.id.et_content).requestFocus()
            // Runs 200 ms later on the main thread. The cursor index is clamped to the field's
            // length because setSelection throws past the end, e.g. content of 10 chars in a field
            // holding 8 selects 8.
            Handler(Looper.getMainLooper()).postDelayed({
                KeyboardUtils.showSoftInput()
                val view : EditText = helper.getView(R.id.et_content)
                view.setSelection(minOf(item.content.length,view.text.length)) // 设置光标到文本末尾
            }, 200)

            // Cancel reports an empty string as the edited text, and save reports whatever the
            // field holds.
            helper.getView<TextView>(R.id.tv_cancel).setOnClickListener {
                childViewClick.onEditClick("", item, helper.layoutPosition)
            }
            helper.getView<TextView>(R.id.tv_save).setOnClickListener {
                childViewClick.onEditClick(helper.getView<EditText>(R.id.et_content).text.toString(), item, helper.layoutPosition)
            }

            // While a finger is down, the parent may not intercept, so touches stay in the
            // EditText inside the scrolling list. ACTION_UP hands interception back, and returning
            // false lets the EditText still handle the event.
            helper.getView<EditText>(R.id.et_content).setOnTouchListener { v, event ->
                // 阻止事件冒泡到父布局
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                false
            }

        }else {
            // Outside edit mode all three edit views are hidden.
            helper.setGone(R.id.et_content,true)
            helper.setGone(R.id.tv_cancel,true)
            helper.setGone(R.id.tv_save,true)
        }
    }

    /**
     * ll_continue is hidden on both paths, and the real last message also hides bottom_view.
     */
    private fun setContinue(helper: BaseViewHolder, item: MessageBean) {
        if (item.isRealLast){
            helper.setGone(R.id.ll_continue,true)
            helper.setGone(R.id.bottom_view,true)
        }else {
            helper.setGone(R.id.ll_continue,true)
        }

    }

    /**
     * Sets up the pair iv_refresh (left) and iv_right_back (right), which send codes 0, 1 or 2 to
     * onRefreshClick. With count 0 only refresh shows and it sends 1. With count 2: index 1 gives
     * [disabled back, no-op][next → 2], index 2 gives [back → 0][next → 2], and index 3 (count +
     * 1) gives [back → 0][refresh → 1].
     */
    private fun setLast(helper: BaseViewHolder, item: MessageBean) {
        helper.setVisible(R.id.iv_refresh, true)
        if (item.count == 0){
            helper.setGone(R.id.iv_right_back,true)
            helper.setImageResource(R.id.iv_refresh,R.drawable.ic_chat_item_refresh)
            helper.getView<ImageView>(R.id.iv_refresh).setOnClickListener {
                childViewClick.onRefreshClick(1,item, helper.layoutPosition)
            }
        }else {
            helper.setVisible(R.id.iv_right_back,true)
            if (item.index == 1){
                helper.setImageResource(R.id.iv_refresh,R.drawable.ic_chat_item_back_enable)
                helper.setImageResource(R.id.iv_right_back,R.drawable.ic_chat_item_next)
                // An empty listener replaces any listener left from an earlier bind, so the
                // disabled button does nothing.
                helper.getView<ImageView>(R.id.iv_refresh).setOnClickListener { }
                helper.getView<ImageView>(R.id.iv_right_back).setOnClickListener {
                    childViewClick.onRefreshClick(2,item, helper.layoutPosition)
                }
            }else {
                helper.getView<ImageView>(R.id.iv_refresh).setOnClickListener {
                    childViewClick.onRefreshClick(0,item, helper.layoutPosition)
                }
                helper.setImageResource(R.id.iv_refresh,R.drawable.ic_chat_item_back)
                if (item.index == item.count + 1){
                    helper.setImageResource(R.id.iv_right_back,R.drawable.ic_chat_item_refresh)
                    helper.getView<ImageView>(R.id.iv_right_back).setOnClickListener {
                        childViewClick.onRefreshClick(1,item, helper.layoutPosition)
                    }
                }else {
                    helper.setImageResource(R.id.iv_right_back,R.drawable.ic_chat_item_next)
                    helper.getView<ImageView>(R.id.iv_right_back).setOnClickListener {
                        childViewClick.onRefreshClick(2,item, helper.layoutPosition)
                    }
                }
            }
        }
    }


    /**
     * Makes the same toggle as the tvLeft and tvRight click listeners set in convert.
     */
    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        item: MessageBean,
        position: Int
    ) {
        KeyboardUtils.hideSoftInput(view)
        // The flag is kept on the item, so convert and the payload bind read it back after the
        // view is recycled.
        item.isClick = !item.isClick
        // 根据点击状态切换对应一侧时间的显示
        helper.setVisible(if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time, item.isClick)
        // 通过EventBus通知刷新
        EventBus.getDefault().post(MsgTimeEvent(item))
    }

    override fun onLongClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ):Boolean {
        // Returns the listener's result as whether the long press was consumed.
        return longClickListener.onLongClick(view, data, position)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        // The loading animation restarts on every bind. It stays visible only for a left message
        // whose content and scenario are both empty.
        val lottieView: LottieAnimationView = helper.getView(R.id.progressbar)
        lottieView.setAnimation("empty_msg.json")
        lottieView.playAnimation()
        // Hides rows of the shared layout that text messages never use.
        helper.setGone(R.id.ll_plo,true)
        helper.setGone(R.id.ll_video,true)
        val tvLeft: TypewriterTextView = helper.getView<TypewriterTextView>(R.id.tv_left)
        val tvRight: TypewriterTextView = helper.getView<TypewriterTextView>(R.id.tv_right)
        // A Markwon instance is built on each bind for the speaker type.
        val markwon = MarkwonUtils.createMarkwon(context, item.speakerType)

        // Both time labels start hidden, and each side's branch then shows its own label per
        // item.isClick.
        helper.setGone(R.id.tv_left_time, true)
        helper.setGone(R.id.tv_right_time, true)

        // 重置 constraint_layout 的 bottomMargin
        val params = helper.getView<ConstraintLayout>(R.id.constraint_layout).layoutParams as ViewGroup.MarginLayoutParams
        // Each bind starts from a zero bottom margin, whatever a previous bind left on the reused
        // view.
        params.bottomMargin = 0
        helper.getView<ConstraintLayout>(R.id.constraint_layout).layoutParams = params

        // Left side. Only this branch has streaming, the loading state, editing and the
        // refresh/continue controls.
        if (item.speakerType == 1) { //左侧
            if (StringUtil.isValidString(item.createdAt)){
                helper.setText(R.id.tv_left_time,DateTimeUtils.formatLastMessageAt(item.createdAt))
            }
            helper.setVisible(R.id.tv_left_time, item.isClick)
            helper.setVisible(R.id.tv_right_time, false)

            helper.setVisible(R.id.ll_left,true)
            helper.setGone(R.id.ll_right,true)
            if (item.content.isNotEmpty()) {
                helper.setBackgroundResource(R.id.ll_left,R.drawable.shape_chat_item_txt_left)
                helper.setGone(R.id.progressbar,true)
                // Streaming path. The full text so far is given to the typewriter on every bind.
                if (item.isFirst || item.isStreaming){
                    // The tag stores the last text given to the typewriter, keyed by the tv_left
                    // id.
                    val lastText = tvLeft.getTag(R.id.tv_left) as? String // 使用自定义ID
                    val newText = item.content ?: ""

                    // 新文本不是上次文本的延续时，重新开始打字
                    if (lastText == null || !newText.startsWith(lastText)) {
                        tvLeft.resetTyping()
                    }
                    tvLeft.appendStreamingText(markwon, newText, item.isStreamComplete)
                    tvLeft.setTag(R.id.tv_left, newText) // 使用自定义ID存储

                    // Controls stay hidden while the typing runs.
                    helper.setGone(R.id.iv_refresh,true)
                    goneAllLast(helper)
                    // On completion, isFirst is cleared so later binds take the static path. Items
                    // not marked isFrom3 get their controls, whether or not they are isLast.
                    tvLeft.setOnTypingCompleteListener {
                        item.isFirst = false
                        if (!item.isFrom3){
                            setLast(helper, item)
                            setContinue(helper, item)
                        }
                        childViewClick.onTypeWriterChaneLinesEnd()
                    }
                }else {
                    // Newlines become <br> before the Markdown is rendered.
                    markwon.setMarkdown(tvLeft, item.content.replace("\n", "<br>"))

                    // On the static path, only the item flagged isLast shows the refresh and
                    // navigation controls.
                    if (item.isLast){
                        setLast(helper, item)
                    }else {
                        goneAllLast(helper)
                    }
                    setContinue(helper, item)
                }
            } else {
                // Empty content with a scenario shows the scenario in italics after a bold label,
                // with the scenario background. With no scenario either, the bubble shows the
                // loading animation.
                if (item.scenario.isNotEmpty()){
                    markwon.setMarkdown(tvLeft,"**" + tvLeft.context.getString(CommonR.string.txt_scenario) + "** ："+"*${item.scenario.replace("\n", "<br>")}*")
                    helper.setGone(R.id.progressbar,true)
                    helper.setBackgroundResource(R.id.ll_left,R.drawable.shape_chat_item_txt_left_scenario)
                }else {
                    helper.setBackgroundResource(R.id.ll_left,R.drawable.shape_chat_item_txt_left)
                    helper.setText(R.id.tv_left,"")
                    helper.setVisible(R.id.progressbar,true)
                }
                goneAllLast(helper)
            }

            // Edit state is applied only to left messages.
            handleEditState(item, helper)

            tvLeft.setOnLongClickListener {
                longClickListener.onLongClick(helper.getView(R.id.ll_left), item, helper.layoutPosition)
            }
            helper.setGone(R.id.iv_left_pin, !item.hasPined) // 如果 hasPined=true，显示；否则隐藏
            helper.setGone(R.id.iv_right_pin, true) // 右侧固定隐藏
            // The continue row forwards the item and its current layout position.
            helper.getView<ImageView>(R.id.ll_continue).setOnClickListener {
                childViewClick.onContinueClick(item, helper.layoutPosition)
            }
        } else { //右侧

            // Right messages are rendered as Markdown at once, with no streaming, editing or
            // controls.
            markwon.setMarkdown(tvRight, item.content.replace("\n", "<br>"))
            if (StringUtil.isValidString(item.createdAt)){
                helper.setText(R.id.tv_right_time,DateTimeUtils.formatLastMessageAt(item.createdAt))
            }
            helper.setVisible(R.id.tv_right_time, item.isClick)
            helper.setGone(R.id.ll_left,true)
            helper.setGone(R.id.tv_left_time,true)
            helper.setVisible(R.id.ll_right,true)

            helper.setGone(R.id.iv_right_pin, !item.hasPined) // 如果 hasPined=true，显示；否则隐藏
            helper.setGone(R.id.iv_left_pin, true) // 左侧固定隐藏
            goneAllLast(helper)
            tvRight.setOnLongClickListener {
                longClickListener.onLongClick(helper.getView(R.id.tv_right), item, helper.layoutPosition)
            }
        }
        // 如果 hasPined=true，显示；否则隐藏
        helper.setGone(R.id.iv_pin, !item.hasPined)
        // Both text views get the toggle listener whatever the speaker side, and it acts the same
        // as onClick.
        tvLeft.setOnClickListener {
            KeyboardUtils.hideSoftInput(tvLeft)
            item.isClick = !item.isClick
            // 根据点击状态切换对应一侧时间的显示
            helper.setVisible(if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time, item.isClick)
            // 通过EventBus通知刷新
            EventBus.getDefault().post(MsgTimeEvent(item))
        }
        tvRight.setOnClickListener {
            KeyboardUtils.hideSoftInput(tvRight)
            item.isClick = !item.isClick
            // 根据点击状态切换对应一侧时间的显示
            helper.setVisible(if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time, item.isClick)
            // 通过EventBus通知刷新
            EventBus.getDefault().post(MsgTimeEvent(item))
        }
    }

    /**
     * A partial bind acts only when the payloads include "update_msg_time", and then it only
     * re-applies time-label visibility. Other non-empty payloads change nothing, and an empty list
     * runs the full bind.
     */
    override fun convert(helper: BaseViewHolder, item: MessageBean,payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            if (payloads.contains("update_msg_time")){
                helper.setVisible(if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time, item.isClick)
            }
        } else {
            convert(helper,item)
        }
    }
}
