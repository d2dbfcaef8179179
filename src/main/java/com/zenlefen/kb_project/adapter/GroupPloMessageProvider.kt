/*
 * Binds group-chat rows of the PLO_MESSAGE type for a multi-type list adapter, splitting on
 * speakerType: 1 fills the left bubble with bot text, and any other value fills the right bubble.
 * The left side plays streamed content through TypewriterTextView. It can also show a scenario
 * line, a loading placeholder, an inline editor, regenerate/next/back arrows, a continue row and a
 * PLO button, which is gated per bot through the bots list. User actions go out through
 * childViewClick and longClickListener. Typing progress and click state are written back into the
 * MessageBean, so a later bind or a payload-only rebind resumes from that state. The payload
 * convert overload updates only the time label or the streamed text; with no payloads it falls
 * back to the full convert.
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
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.GroupBotBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.event.MsgTimeEvent
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.MarkwonUtils
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.widget.TypewriterTextView
import com.zenlefen.kb_project.R
import org.greenrobot.eventbus.EventBus
import unnamed.withSafeClick

class GroupPloMessageProvider(
    private val bots: List<GroupBotBean>,
    private val longClickListener: GroupMessageAdapter.OnLongClickListener,
    private val childViewClick: GroupMessageAdapter.OnChildViewClick
) : BaseItemProvider<MessageBean>() {

    /**
     * Runs on every full bind, so each visibility, text and listener is set again for both speaker
     * branches to clear state left by a recycled row.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        val pixView = helper.getView<LottieAnimationView>(R.id.progressbar)
        pixView.setAnimation("empty_msg.json")
        pixView.playAnimation()

        val pixPlo = helper.getView<LottieAnimationView>(R.id.iv_plo_loading)
        pixPlo.setAnimation("plo_loading.json")
        pixPlo.playAnimation()
        // While isPloPixIng is true, the loading animation replaces iv_plo, and the ll_plo click
        // handler below ignores taps.
        if (item.isPloPixIng) {
            pixPlo.visibility = View.VISIBLE
            helper.setGone(R.id.iv_plo, true)
        } else {
            helper.setGone(R.id.iv_plo, false)
            pixPlo.visibility = View.GONE
        }
        val tvLeft = helper.getView<TypewriterTextView>(R.id.tv_left)
        
        // 使用 BaseRecyclerViewAdapter 标准方式处理视图复用
        if (tvLeft.getTag(R.id.tv_left) != item) {
            tvLeft.resetTyping()
            tvLeft.setTag(R.id.tv_left, item)
        }
        tvLeft.setOnLineChangedListener { position ->
            childViewClick.onTypeWriterChaneLines(
                position
            )
        }
        tvLeft.setOnLineRevealHeightChangedListener {
            childViewClick.onTypeWriterLineRevealHeightChanged()

        }
        val tvRight = helper.getView<TypewriterTextView>(R.id.tv_right)
        val markwon = MarkwonUtils.createMarkwon(context, item.speakerType)
        if (item.speakerType == 1) {
            if (StringUtil.isValidString(item.createdAt)) {
                helper.setText(
                    R.id.tv_left_time, DateTimeUtils.formatLastMessageAt(
                        item.createdAt
                    )
                )
            }
            helper.setGone(R.id.tv_left_time, !item.isClick)
            helper.setGone(R.id.tv_right_time, true)
            helper.setVisible(R.id.ll_left, true)
            helper.setGone(R.id.tv_right, true)

            helper.getView<RelativeLayout>(R.id.ll_plo).setOnClickListener {
                helper.withSafeClick { position ->
                    if (!item.isPloPixIng) {
                        childViewClick.onPloClick(item, position)
                    }
                }
            }

            if (item.content.isNotEmpty()) {
                helper.setBackgroundResource(
                    R.id.ll_left,
                    R.drawable.shape_chat_item_txt_left
                )
                helper.setGone(R.id.progressbar, true)

                // A message that is neither streaming nor first is rendered at once as static
                // markdown; otherwise the typewriter branch animates it. Example:
                // isStreaming=false and isFirst=false gives plain text plus the last-message
                // controls.
                if(!item.isStreaming&&!item.isFirst){
                    val texts = item.content.replace("\n","<br>")
                    tvLeft.setOnProgressListener(null)
                    tvLeft.setNormalText(markwon,texts)
                    // Refresh/navigation arrows appear only on the last message when it is not a
                    // greeting; every other row has them hidden.
                    if (item.isLast&&!item.isGreeting) {
                        setLast(helper,item)
                    }else{
                        goneAllLast(helper)
                    }
                    setContinue(helper,item)
                }else{
                    // 流式内容使用TypeWriter动画，需要显示TextView
                    tvLeft.visibility = View.GONE
                    val text = item.content ?: ""
                    // streamPosition 0 means nothing has been typed yet, so the view starts clean.
                    // A non-zero value lets appendStreamingText continue from the saved offset
                    // instead of replaying text already shown.
                    if(item.streamPosition==0){
                        tvLeft.resetTyping()
                    }
                    // 使用持续流式追加方法，确保动画能持续进行
                    tvLeft.appendStreamingText(markwon, text, item.isStreamComplete,item.streamPosition)
                    // Saves typing progress into the item, so if this row is recycled and bound
                    // again, the animation resumes from that offset.
                    tvLeft.setOnProgressListener {
                        item.streamPosition = it
                    }
                    
                    helper.setGone(R.id.iv_refresh, true)
                    goneAllLast(helper)
                    tvLeft.visibility = View.VISIBLE

                    // On finish the flags are cleared, so the next full bind takes the static
                    // branch. The bottom controls appear only when the stream is complete and
                    // isFrom3 is false. onTypeWriterChaneLinesEnd fires whenever the stream is
                    // complete, whatever isFrom3 holds.
                    tvLeft.setOnTypingCompleteListener {
                        item.isFirst = false
                        item.isStreaming = false
                        if(item.isFrom3.not()){
                            if(item.isStreamComplete){
                                setLast(helper, item)
                                setContinue(helper,item)
                            }
                        }
                        if(item.isStreamComplete) {
                            childViewClick.onTypeWriterChaneLinesEnd()
                        }
                    }
                }
                tvLeft.setOnLineChangedListener { position ->
                    childViewClick.onTypeWriterChaneLines(position)
                }
            } else {
                if (item.scenario.isNotEmpty()) {
                    // Renders the scenario as markdown: a bold localized label, then the scenario
                    // text in italics, with newlines turned into <br> the same way as message
                    // content.
                    markwon.setMarkdown(tvLeft, "**" + tvLeft.context.getString(com.zenlefen.kb_common.R.string.txt_scenario) + "** ：*" + item.scenario.replace("\n","<br>") + "*")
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
                    // With neither content nor scenario, the bubble is blank and the progress
                    // animation acts as a placeholder.
                    tvLeft.text = ""
                    helper.setVisible(R.id.progressbar, true)

                }
                goneAllLast(helper)
            }
            // Edit mode is applied only in the left branch, after the content has been filled,
            // because edit mode clears tv_left again.
            handleEditState(item, helper)

            tvLeft.setOnLongClickListener {
                helper.withSafeClick { position ->
                    longClickListener.onLongClick(
                        helper.getView(R.id.ll_left), item, position
                    )
                }
                true
            }

            helper.setGone(R.id.iv_left_pin, !item.hasPined)
            helper.setGone(R.id.iv_right_pin, true)
            helper.getView<LinearLayout>(R.id.ll_continue).setOnClickListener {
                helper.withSafeClick { position ->
                    childViewClick.onContinueClick(item, position)
                }
            }

            // The continue label comes from the MMKV key "homeBaseScore" with "Continue" as its
            // default. If the stored value fails isValidString, the localized txt_continue string
            // is used instead.
            val continueCommand =
                MmkvStore.getInstance().getStringOrDefault("homeBaseScore", "Continue")

            // Looks up the bot name by speakerId in the bots list; when no valid name is found,
            // the whole name row is hidden.
            if (StringUtil.isValidString(StringUtil.getMessageBotName(bots, item.speakerId))) {
                helper.setText(
                    R.id.tv_bot_name,
                    StringUtil.getMessageBotName(bots, item.speakerId)
                )
                helper.setGone(R.id.ll_name, false)
            } else {
                helper.setGone(R.id.ll_name, true)
            }

            helper.setText(
                R.id.tv_continue,
                if (StringUtil.isValidString(continueCommand)) continueCommand else context.getString(
                    com.zenlefen.kb_common.R.string.txt_continue
                )
            )
            helper.setGone(R.id.iv_image, !StringUtil.isValidString(item.imgContent))
            helper.getView<ImageView>(R.id.iv_image).setOnClickListener {
                if (StringUtil.isValidString(item.imgContent)) {
                    val imgLs = arrayListOf(item.imgContent)
                    // Opens the big-image screen with a one-element list and position 0, so the
                    // viewer starts on this message's image.
                    ARouter.getInstance().build("/kb_chat/ui/BotBigImageActivity").
                        withStringArrayList("ar_imagelist", imgLs)
                        .withInt("ar_position", 0).navigation()
                }
            }

        } else {
            // Right-side text uses the same newline-to-<br> conversion as the left bubble but no
            // typewriter animation.
            markwon.setMarkdown(tvRight, item.content.replace("\n", "<br>"))
            if (StringUtil.isValidString(item.createdAt)) {
                helper.setText(
                    R.id.tv_right_time, DateTimeUtils.formatLastMessageAt(
                        item.createdAt
                    )
                )
            }
            // Uses setVisible rather than setGone, so when hidden the right time label keeps its
            // space, unlike tv_left_time.
            helper.setVisible(R.id.tv_right_time, item.isClick)

            helper.setGone(R.id.ll_left, true)
            helper.setGone(R.id.tv_left_time, true)
            helper.setVisible(R.id.tv_right, true)

            helper.setGone(R.id.iv_right_pin, !item.hasPined)
            helper.setGone(R.id.iv_left_pin, true)
            // User messages never show refresh, navigation, continue or PLO controls.
            goneAllLast(helper)

            tvRight.setOnLongClickListener {
                helper.withSafeClick { position ->
                    longClickListener.onLongClick(
                        helper.getView(R.id.tv_right), item, position
                    )
                }
                true
            }
        }

        // The image is loaded for both speaker types, but iv_image is made visible only in the
        // left branch, and only when imgContent is valid.
        if (StringUtil.isValidString(item.imgContent)) {
            GlideUtil.loadImage(
                item.imgContent,
                helper.getView<ImageView>(R.id.iv_image),
                com.zenlefen.kb_common.R.drawable.ic_img_default
            )
        }

        helper.setGone(R.id.iv_pin, !item.hasPined)

        // Tapping the text toggles isClick, shows or hides the matching time label, and posts
        // MsgTimeEvent so listeners outside the adapter can react to the toggle.
        tvLeft.setOnClickListener {
            KeyboardUtils.hideSoftInput(tvLeft)
            item.isClick = !item.isClick
            helper.setGone(
                if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time,
                !item.isClick
            )
            // Post the time toggle event
            EventBus.getDefault().post(MsgTimeEvent(item))
        }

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
     * Hands the long click to the shared listener and returns its result, which decides whether
     * the event is consumed.
     */
    override fun onLongClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ): Boolean {
        return longClickListener.onLongClick(view, data, position)
    }

    /**
     * Performs the same time-label toggle and MsgTimeEvent post as the direct text click
     * listeners, for clicks the base provider dispatches.
     */
    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        item: MessageBean,
        position: Int
    ) {
        KeyboardUtils.hideSoftInput(view)
        item?.isClick = !item?.isClick!!
        helper.setGone(
            if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time,
            !item.isClick
        )
        EventBus.getDefault().post(MsgTimeEvent(item))
    }

    /**
     * Ties this provider to rows whose item view type equals MessageType.PLO_MESSAGE.value.
     */
    override val itemViewType = MessageType.PLO_MESSAGE.value

    override val layoutId: Int
        get() = R.layout.item_msg_text_group

    /**
     * Hides every trailing control: refresh, forward/back, continue and PLO. Rows that must not
     * show them call this so recycled views keep no stale buttons.
     */
    private fun goneAllLast(helper: BaseViewHolder) {
        helper.setGone(R.id.iv_refresh, true)
        helper.setGone(R.id.iv_right_back, true)
        helper.setGone(R.id.ll_continue, true)
        helper.setGone(R.id.ll_plo, true)
    }

    /**
     * Sets up the two arrow buttons from count and index. count 0 shows one refresh button that
     * sends code 1. When index is 1, the left button gets an empty listener and the right one
     * sends code 2 (next). Otherwise the left one sends 0 (back), and the right one sends 1 when
     * index equals count+1, else 2. Example: count=2, index=3 gives back (0) and refresh (1);
     * index=2 gives back (0) and next (2).
     */
    private fun setLast(helper: BaseViewHolder, item: MessageBean) {

        helper.setVisible(R.id.iv_refresh, true)
        if (item.count == 0) {
            helper.setGone(R.id.iv_right_back, true)
            helper.setImageResource(R.id.iv_refresh, R.drawable.ic_msg_group_refresh)
            helper.getView<ImageView>(R.id.iv_refresh).setOnClickListener {
                helper.withSafeClick { position ->
                    childViewClick.onRefreshClick(1, item, position)
                }
            }
        } else {
            helper.setVisible(R.id.iv_right_back, true)
            if (item.index ==1) {
                helper.setImageResource(R.id.iv_refresh, R.drawable.ic_chat_item_back_group_enable)
                helper.setImageResource(R.id.iv_right_back, R.drawable.ic_chat_item_group_next)
                // Assigned on purpose, so that a handler left on this recycled view from another
                // state is replaced and tapping does nothing.
                helper.getView<ImageView>(R.id.iv_refresh).setOnClickListener {

                }
                helper.getView<ImageView>(R.id.iv_right_back).setOnClickListener {
                    helper.withSafeClick { position ->
                        childViewClick.onRefreshClick(2, item, position)
                    }
                }
            } else {
                helper.getView<ImageView>(R.id.iv_refresh).setOnClickListener {
                    helper.withSafeClick { position ->
                        childViewClick.onRefreshClick(0, item, position)
                    }
                }
                helper.setImageResource(R.id.iv_refresh, R.drawable.ic_chat_item_back_group)
                // index equal to count+1 is the end of the range, so the right button becomes
                // refresh instead of next.
                if (item.index == item.count+1) {
                    helper.setImageResource(
                        R.id.iv_right_back,
                        R.drawable.ic_msg_group_refresh
                    )
                    helper.getView<ImageView>(R.id.iv_right_back).setOnClickListener {
                        helper.withSafeClick { position ->
                            childViewClick.onRefreshClick(1, item, position)
                        }
                    }
                } else {
                    helper.setImageResource(
                        R.id.iv_right_back,
                        R.drawable.ic_chat_item_group_next
                    )
                    helper.getView<ImageView>(R.id.iv_right_back).setOnClickListener {
                        helper.withSafeClick { position ->
                            childViewClick.onRefreshClick(2, item, position)
                        }
                    }
                }
            }
        }
    }




    /**
     * In edit mode the editor and cancel/save buttons are shown, tv_left is cleared, and the
     * EditText is filled with the content and focused; otherwise all three edit views are hidden.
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

            // Waits 200 ms on the main thread before toggling the keyboard and placing the cursor.
            // The cursor goes to the end, clamped with min to the EditText's current length so
            // setSelection gets an index it accepts.
            Handler(Looper.getMainLooper()).postDelayed({
                KeyboardUtils.toggleSoftInput()
                helper.getView<EditText>(R.id.et_content).apply {
                    this.setSelection(kotlin.math.min(item.content.length,this.text.length))
                }
            }, 200)

            // Cancel reports an empty string as the edit result; save reports the EditText's
            // current text. Both pass the item and its position.
            helper.getView<TextView>(R.id.tv_cancel).setOnClickListener {
                helper.withSafeClick { position ->
                    childViewClick.onEditClick("", item, position)
                }
            }

            helper.getView<TextView>(R.id.tv_save).setOnClickListener {
                helper.withSafeClick { position ->
                    childViewClick.onEditClick(
                        helper.getView<EditText>(R.id.et_content).text.toString(),
                        item,
                        position
                    )
                }
            }

            // Blocks the parent from taking the touch while the gesture is inside the EditText, so
            // text can scroll within the list. The block is released on ACTION_UP, and returning
            // false leaves normal EditText handling in place.
            helper.getView<EditText>(R.id.et_content)
                .setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent): Boolean {
                        v!!.parent.requestDisallowInterceptTouchEvent(true)
                        if (event.action == MotionEvent.ACTION_UP) {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                        return false
                    }
                })
        } else {
            helper.setGone(R.id.et_content, true)
            helper.setGone(R.id.tv_cancel, true)
            helper.setGone(R.id.tv_save, true)
        }
    }

    /**
     * A bot counts as able to produce a photo only when it is found by id and its
     * enableConsistencyGen is anything but false; an unknown speakerId gives false.
     */
    private fun isCanPhoto(speakerId: String, mbots: List<GroupBotBean>): Boolean {
            val gbrBean = mbots.find { it.id == speakerId }
            return gbrBean != null && gbrBean.enableConsistencyGen != false
    }

    /**
     * The continue row stays hidden in both cases. Only the real last message can show the PLO
     * button, which appears when isCanPhoto allows it and otherwise stays invisible without
     * collapsing, and only that message makes bottom_view visible.
     */
    private fun setContinue(helper: BaseViewHolder, item: MessageBean) {
        if(item.isRealLast){
            helper.setGone(R.id.ll_continue, true)
            helper.setVisible(R.id.ll_plo,isCanPhoto(item.speakerId,bots))
            helper.setVisible(R.id.bottom_view,true)
        }else{
            helper.setGone(R.id.ll_continue, true)
            helper.setGone(R.id.ll_plo,true)
        }
    }

    /**
     * Partial rebind. "update_msg_time" is checked first, so if both payloads are present only the
     * time label changes. "update_msg_content" redoes only the typewriter streaming. Any other
     * non-empty payload changes nothing, and an empty list runs a full convert.
     */
    override fun convert(helper: BaseViewHolder, item: MessageBean, payloads: List<Any>){
        if (payloads.isNotEmpty()) {
            if (payloads.contains("update_msg_time")) {
                helper.setGone(
                    if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time,
                    !item.isClick
                )
            } else if (payloads.contains("update_msg_content")) {
                helper.setGone(R.id.progressbar, true)
                val typeWriterTextView = helper.getView<TypewriterTextView>(R.id.tv_left)
                
                // payloads场景下的Tag管理
                if (typeWriterTextView.getTag(R.id.tv_left) != item) {
                    typeWriterTextView.resetTyping()
                    typeWriterTextView.setTag(R.id.tv_left, item)
                }
                typeWriterTextView.setOnLineChangedListener { position ->
                    childViewClick.onTypeWriterChaneLines(
                        position
                    )
                }
                typeWriterTextView.setOnLineRevealHeightChangedListener {
                    childViewClick.onTypeWriterLineRevealHeightChanged()
                }


                val markwon = MarkwonUtils.createMarkwon(context, item.speakerType)

                // Only streaming or first-time items are animated here; a finished message in a
                // content payload leaves the view as it is.
                if (item.isStreaming || item.isFirst) {
                    val text = item.content ?: ""
                    if(item.streamPosition==0){
                        typeWriterTextView.resetTyping()
                    }
                    // 使用持续流式追加方法，确保动画能持续进行
                    typeWriterTextView.appendStreamingText(
                        markwon,
                        text,
                        item.isStreamComplete,
                        item.streamPosition
                    )
                    typeWriterTextView.setOnProgressListener {
                        item.streamPosition = it
                    }
                    goneAllLast(helper)
                    typeWriterTextView.setOnTypingCompleteListener {
                        item.isFirst = false
                        item.isStreaming = false
                        if(item.isFrom3.not()){
                            if(item.isStreamComplete){
                                setLast(helper, item)
                                setContinue(helper,item)
                            }
                        }
                        if(item.isStreamComplete) {
                            childViewClick.onTypeWriterChaneLinesEnd()
                        }
                    }
                }
            }
        } else {
            convert(helper, item)
        }
    }

}
