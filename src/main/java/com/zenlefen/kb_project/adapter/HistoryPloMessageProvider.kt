/*
 * Binds one chat-history row for the PLO message type, drawing a left bubble when speakerType is 1
 * and a right bubble otherwise. convert renders text through a Markwon instance built per bind,
 * and sets the time label, pin icons and avatar for the chosen side. For left messages it picks
 * between a one-time typewriter playback (isFirst) and static markdown, then lays out the
 * back/next/refresh controls (setLast) and the continue button (setContinue). Taps flip
 * item.isClick and post a MsgTimeEvent, and the payload overload uses that flag to update only the
 * time label. Clicks, long-clicks, edits and refresh requests go to the two callbacks passed in.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.event.MsgTimeEvent
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.MarkwonUtils
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.widget.TypewriterTextView
import com.zenlefen.kb_project.R
import org.greenrobot.eventbus.EventBus
import kotlin.math.min

/**
 * Every handler bound in convert reads helper.layoutPosition when it fires, not when it is bound,
 * so callbacks get the row's current position even after items above it move.
 */
class HistoryPloMessageProvider(
    private val longClickListener: HistoryMessageAdapter.OnLongClickListener,
    private val childViewClick: HistoryMessageAdapter.OnChildViewClick
) :
    BaseItemProvider<MessageBean>() {

    override val itemViewType: Int
        get() = MessageType.PLO_MESSAGE.value

    override val layoutId: Int
        get() = R.layout.item_msg_text

    /**
     * Hides the keyboard, flips isClick and shows or hides the time label on the message's own
     * side. The mutated item is then posted on EventBus. isClick lives on the item, so both
     * convert overloads restore the same state after a rebind.
     */
    override fun onClick(helper: BaseViewHolder, view: View, item: MessageBean, position: Int) {
        KeyboardUtils.hideSoftInput(view)
        item.isClick = !item.isClick
        helper.setVisible(
            if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time,
            item.isClick
        )
        EventBus.getDefault().post(MsgTimeEvent(item))
    }


    override fun onLongClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ): Boolean {
        // The listener's return value decides whether the long press is consumed.
        return longClickListener.onLongClick(view, data, position)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        // The placeholder animation starts on every bind. The left branch hides it again whenever
        // content or a scenario is present.
        var progressBar = helper.getView<LottieAnimationView>(R.id.progressbar)
        progressBar.setAnimation("empty_msg.json")
        progressBar.playAnimation()
        // Nothing in this provider makes ll_plo or ll_video visible again, so they stay hidden for
        // this row type.
        helper.setGone(R.id.ll_plo, true)
        helper.setGone(R.id.ll_video, true)
        val tvLeft = helper.getView<TypewriterTextView>(R.id.tv_left)
        val tvRight = helper.getView<TypewriterTextView>(R.id.tv_right)
        // A new Markwon is built on each bind from the context and speakerType.
        val markwon = MarkwonUtils.createMarkwon(this.context ,item.speakerType)

        if (item.speakerType == 1) {
            if (StringUtil.isValidString(item.createdAt)) {
                helper.setText(R.id.tv_left_time, DateTimeUtils.formatLastMessageAt(item.createdAt))
            }
            helper.setVisible(R.id.tv_left_time, item.isClick)
            helper.setVisible(R.id.tv_right_time, false)
            helper.setVisible(R.id.ll_left, true)
            helper.setGone(R.id.ll_right, true)
            // Non-empty content gets the normal bubble. Empty content falls through to either the
            // scenario text or the loading state.
            if (item.content.isNotEmpty()) {
                helper.setBackgroundResource(R.id.ll_left, R.drawable.shape_chat_item_txt_left)
                helper.setGone(R.id.progressbar, true)
                // Typewriter playback runs only while isFirst is true. The completion listener
                // clears it, so any later bind takes the static markdown path. Action controls
                // stay hidden until typing finishes.
                if (item.isFirst) {
                    // Newlines become <br> before rendering on every text path, so line breaks
                    // survive markdown/HTML handling.
                    tvLeft.setNormalText(markwon, item.content.replace("\n", "<br>"))
                    helper.setGone(R.id.iv_refresh, true)
                    goneAllLast(helper)

                    // When typing completes, the navigation and continue controls appear only if
                    // isFrom3 is false. onTypeWriterChaneLinesEnd is reported either way.
                    tvLeft.setOnTypingCompleteListener {
                        item.isFirst = false
                        if (!item.isFrom3) {
                            setLast(helper, item)
                            setContinue(helper, item)
                        }
                        childViewClick.onTypeWriterChaneLinesEnd()
                    }
                    tvLeft.setOnLineChangedListener { line ->
                        childViewClick.onTypeWriterChaneLines(line.toInt())
                    }

                } else {
                    // Static path: navigation appears only for the last, non-greeting message.
                    // setContinue is still evaluated for every message here.
                    markwon.setMarkdown(tvLeft, item.content.replace("\n", "<br>"))
                    if (item.isLast && !item.isGreeting)
                        setLast(helper, item)
                    else goneAllLast(helper)
                    setContinue(helper, item)
                }
            } else {
                if(item.scenario.isNotEmpty()){
                    // Builds a bolded scenario label plus the scenario text. For example, scenario
                    // "A\nB" renders as "**<label>** ：A<br>B" with the scenario background.
                    markwon.setMarkdown(tvLeft, "**"+tvLeft.context.getString(com.zenlefen.kb_common.R.string.txt_scenario)+"** ："+item.scenario.replace("\n", "<br>"))
                    helper.setGone(R.id.progressbar, true)
                    helper.setBackgroundResource(R.id.ll_left, R.drawable.shape_chat_item_txt_left_scenario)
                }else {
                    helper.setBackgroundResource(R.id.ll_left, R.drawable.shape_chat_item_txt_left)
                    helper.setText(R.id.tv_left, "")
                    // With neither content nor scenario, the bubble is cleared and the loading
                    // animation stays visible.
                    helper.setVisible(R.id.progressbar, true)

                }
                // Empty-content rows never show refresh, back, continue or action controls.
                goneAllLast(helper)
            }
            // Edit mode is handled only for left rows. The right branch never calls
            // handleEditState.
            handleEditState(item, helper)
            // A long press on the text reports ll_left, not the text view, as the anchor view.
            tvLeft.setOnLongClickListener { view ->
                longClickListener.onLongClick(
                    helper.getView<View>(R.id.ll_left),
                    item,
                    helper.layoutPosition
                )
            }
            helper.setGone(R.id.iv_left_pin, !item.hasPined)
            helper.setGone(R.id.iv_right_pin, true)
            helper.getView<ImageView>(R.id.ll_continue).setOnClickListener { view ->
                childViewClick.onContinueClick(item, helper.layoutPosition)
            }
            // This visibility is provisional. The avatar check after the branches makes the final
            // call based on imgContent.
            helper.setVisible(R.id.iv_image, true)

        } else {
            // Right rows always render static markdown, with no typewriter, edit mode or
            // navigation controls.
            markwon.setMarkdown(tvRight, item.content.replace("\n", "<br>"))
            if (StringUtil.isValidString(item.createdAt)) {
                helper.setText(
                    R.id.tv_right_time,
                    DateTimeUtils.formatLastMessageAt(item.createdAt)
                )
            }
            helper.setVisible(R.id.tv_right_time, item.isClick)
            helper.setGone(R.id.ll_left, true)
            helper.setGone(R.id.tv_left_time, true)
            helper.setVisible(R.id.ll_right, true)
            helper.setGone(R.id.iv_right_pin, !item.hasPined)
            helper.setGone(R.id.iv_left_pin, true)
            goneAllLast(helper)
            tvRight.setOnLongClickListener { view ->
                longClickListener.onLongClick(
                    helper.getView<View>(R.id.tv_right),
                    item,
                    helper.layoutPosition
                )
            }
        }

        // Only one avatar is shown per row, and only with a valid imgContent, which loads into it.
        if(item.speakerType==1){
            helper.setGone(R.id.iv_image, !StringUtil.isValidString(item.imgContent))
            helper.setGone(R.id.iv_user_image, true)
        }else{
            helper.setGone(R.id.iv_image, true)
            helper.setGone(R.id.iv_user_image, !StringUtil.isValidString(item.imgContent))
        }
        // The image loads into whichever avatar view the check above left visible, with
        // ic_img_default as the fallback drawable.
        if (StringUtil.isValidString(item.imgContent)) {
            GlideUtil.loadImage(
                item.imgContent, helper.getView(
                    if (item.speakerType == 1) R.id.iv_image else R.id.iv_user_image
                ),
                com.zenlefen.kb_common.R.drawable.ic_img_default
            )
        }

        helper.setGone(R.id.iv_pin, !item.hasPined)
        // Attaching a click listener makes the text view clickable, so taps on it no longer reach
        // the row's onClick. These two listeners repeat that logic.
        tvLeft.setOnClickListener {
            KeyboardUtils.hideSoftInput(tvLeft)
            item.isClick = !item.isClick
            helper.setVisible(
                if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time,
                item.isClick
            )
            EventBus.getDefault().post(MsgTimeEvent(item))
        }
        tvRight.setOnClickListener {
            KeyboardUtils.hideSoftInput(tvRight)
            item.isClick = !item.isClick
            helper.setVisible(
                if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time,
                item.isClick
            )
            EventBus.getDefault().post(MsgTimeEvent(item))
        }
    }

    /**
     * A non-empty payload without "update_msg_time" changes nothing. An empty payload list
     * triggers a full rebind.
     */
    override fun convert(helper: BaseViewHolder, item: MessageBean, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            if (payloads.contains("update_msg_time")) {
                helper.setVisible(
                    if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time,
                    item.isClick
                )

            }
        } else {
            // 执行完整更新
            convert(helper, item)
        }
    }


    /**
     * Hides every action control at once. It is used wherever a row must show no navigation,
     * continue or action UI.
     */
    private fun goneAllLast(helper: BaseViewHolder) {
        helper.setGone(R.id.iv_refresh, true)
        helper.setGone(R.id.iv_right_back, true)
        helper.setGone(R.id.ll_continue, true)
        helper.setGone(R.id.ll_plo, true)
        helper.setGone(R.id.ll_video, true)
        helper.setGone(R.id.ll_action, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun handleEditState(item: MessageBean, helper: BaseViewHolder) {
        // Edit mode clears the bubble text and loads the raw content into the EditText. After 200
        // ms it toggles the keyboard and places the cursor, with min keeping the index inside the
        // EditText's actual text length.
        if (item.isEdit) {
            helper.setVisible(R.id.et_content, true)
            helper.setVisible(R.id.tv_cancel, true)
            helper.setVisible(R.id.tv_save, true)
            helper.setText(R.id.tv_left, "")
            helper.setText(R.id.et_content, item.content)
            helper.getView<EditText>(R.id.et_content).requestFocus()
            Handler(Looper.getMainLooper()).postDelayed({
                val etContent = helper.getView<EditText>(R.id.et_content)
                KeyboardUtils.toggleSoftInput()
                etContent.setSelection(min(item.content.length, etContent.text.length))
            }, 200)
            // Cancel reports an empty string, and save reports the EditText's current text. Both
            // calls carry the item and its position.
            helper.getView<TextView>(R.id.tv_cancel).setOnClickListener { view ->
                childViewClick.onEditClick("", item, helper.layoutPosition)
            }
            helper.getView<TextView>(R.id.tv_save).setOnClickListener { view ->
                childViewClick.onEditClick(
                    helper.getView<EditText>(R.id.et_content).text.toString(),
                    item,
                    helper.layoutPosition
                )
            }
            // Interception stays disabled from the first touch until ACTION_UP, so ancestors such
            // as the list cannot take over drags that start inside the field.
            helper.getView<EditText>(R.id.et_content).setOnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true) // 禁止父容器拦截事件

                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false) // 恢复父容器事件拦截
                }
                false // 让 EditText 继续处理触摸事件
            }
        } else {
            helper.setGone(R.id.et_content, true)
            helper.setGone(R.id.tv_cancel, true)
            helper.setGone(R.id.tv_save, true)
        }

    }

    private fun setContinue(helper: BaseViewHolder, item: MessageBean) {
        // Only the message flagged isRealLast shows the continue button and bottom_view.
        if (item.isRealLast) {
            helper.setVisible(R.id.ll_continue, true)
            helper.setGone(R.id.ll_plo, true)
            helper.setVisible(R.id.bottom_view, true)
        } else {
            helper.setGone(R.id.ll_continue, true)
            helper.setGone(R.id.ll_plo, true)
        }


    }

    /**
     * Chooses icons and request codes for the two navigation buttons: 0 for back, 1 for refresh, 2
     * for next. With count 0, only refresh shows. With count 2: index 1 shows an inert back plus
     * next, index 2 shows back plus next, and index 3 (count + 1) shows back plus refresh.
     */
    private fun setLast(helper: BaseViewHolder, item: MessageBean) {
        helper.setVisible(R.id.iv_refresh, true)

        if (item.count == 0) {
            helper.setGone(R.id.iv_right_back, true)
            helper.setImageResource(R.id.iv_refresh, R.drawable.ic_chat_item_refresh)
            helper.getView<ImageView>(R.id.iv_refresh).setOnClickListener { view ->
                childViewClick.onRefreshClick(1, item, helper.layoutPosition)
            }
        } else {
            helper.setVisible(R.id.iv_right_back, true)
            if (item.index == 1) {
                helper.setImageResource(R.id.iv_refresh, R.drawable.ic_chat_item_back_enable)
                helper.setImageResource(R.id.iv_right_back, R.drawable.ic_chat_item_next)
                // An empty listener replaces any handler left on a recycled holder, so tapping
                // back on the first reply does nothing.
                helper.getView<ImageView>(R.id.iv_refresh).setOnClickListener { view -> }
                helper.getView<ImageView>(R.id.iv_right_back).setOnClickListener { view ->
                    childViewClick.onRefreshClick(2, item, helper.layoutPosition)
                }
            } else {
                helper.getView<ImageView>(R.id.iv_refresh).setOnClickListener { view ->
                    childViewClick.onRefreshClick(0, item, helper.layoutPosition)
                }
                helper.setImageResource(R.id.iv_refresh, R.drawable.ic_chat_item_back)
                if (item.index == item.count + 1) {
                    helper.setImageResource(R.id.iv_right_back, R.drawable.ic_chat_item_refresh)
                    helper.getView<ImageView>(R.id.iv_right_back).setOnClickListener { view ->
                        childViewClick.onRefreshClick(1, item, helper.layoutPosition)
                    }
                } else {
                    helper.setImageResource(R.id.iv_right_back, R.drawable.ic_chat_item_next)
                    helper.getView<ImageView>(R.id.iv_right_back).setOnClickListener { view ->
                        childViewClick.onRefreshClick(2, item, helper.layoutPosition)
                    }
                }
            }
        }
    }
}
