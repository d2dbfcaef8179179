/*
 * Binds a history greeting-image row that can be locked or unlocked. Unlocked images load normally
 * and locked ones load blurred. The lock icon and cost label appear only for a locked entry with a
 * valid image path. A tap on such a locked image, when the message id is not blank, is passed to
 * the adapter's OnChildViewClick to start an unlock, while long presses go to the shared
 * OnLongClickListener. The timestamp sits on the left only and follows the item's isClick flag,
 * which the row click flips and a time-update payload re-applies.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.MediaBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.event.MsgTimeEvent
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.StringUtil.isValidString
import com.zenlefen.kb_project.R

import org.greenrobot.eventbus.EventBus

class HistoryGreetMessageProvider(private val longClickListener: HistoryMessageAdapter.OnLongClickListener, private val childViewClick: HistoryMessageAdapter.OnChildViewClick) : BaseItemProvider<MessageBean>() {
    override val itemViewType: Int
        get() = MessageType.GREET_MESSAGE.value

    override val layoutId: Int
        get() = R.layout.item_msg_greet_image

    /**
     * Unlike the gift row, there is no speaker check: the left time view is always the one toggled
     * before the event is posted and the keyboard is hidden.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: MessageBean, position: Int) {
        data.isClick = !data.isClick
        helper.setVisible(R.id.tv_left_time,data.isClick)
        EventBus.getDefault().post(MsgTimeEvent(data))
        KeyboardUtils.hideSoftInput(view)
    }

    override fun onLongClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ): Boolean {
        return longClickListener.onLongClick(view, data, position)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        // A null mediaContent is replaced by a default MediaBean, so the fields below can be read
        // without further null checks.
        val mediaContent = item.mediaContent ?: MediaBean("", "", 0, false, "")
        val greetingImage = mediaContent.greetingImage.orEmpty()
        val layoutParams = helper.getView<ConstraintLayout>(R.id.constraint_layout).layoutParams
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        // The bottom margin is reset on every bind, so a recycled row does not keep a margin from
        // an earlier binding.
        marginLayoutParams.bottomMargin = 0
        helper.getView<ConstraintLayout>(R.id.constraint_layout).layoutParams = marginLayoutParams
        if (isValidString(item.createdAt)) {
            helper.setText(
                R.id.tv_left_time,
                DateTimeUtils.formatLastMessageAt(item.createdAt)
            )
        }
        helper.setVisible(R.id.tv_left_time, item.isClick)
        // Both badges need a locked entry and an image path that isValidString accepts; an
        // unlocked entry never shows them.
        val shouldShowUnlockBadge = !mediaContent.unlocked && isValidString(greetingImage)
        helper.setVisible(R.id.iv_lock, shouldShowUnlockBadge)
        helper.setVisible(R.id.ll_cost,shouldShowUnlockBadge)
        if (mediaContent.unlocked){
            GlideUtil.loadImage(
                greetingImage,
                helper.getView(R.id.iv_image),
                R.drawable.shape_default_image_greet
            )
        }else{
            // Locked images go through GlideUtil.loadBlurImage with the same placeholder as the
            // clear load.
            GlideUtil.loadBlurImage(
                greetingImage,
                helper.getView(R.id.iv_image),
                5,R.drawable.shape_default_image_greet
            )
        }
        // The cost text is set even when its container is hidden; a cost of 3 shows as "× 3".
        helper.setText(R.id.tv_cost,"× ${mediaContent.cost}")
        helper.getView<ImageView>(R.id.iv_image).setOnClickListener {
            // The tap does nothing without a valid image path, a non-blank message id and a locked
            // state, so unlocked images never trigger an unlock request.
            if (!isValidString(greetingImage)) return@setOnClickListener
            if(!item.id.isNullOrBlank()){
                if (!mediaContent.unlocked){
                    childViewClick.onUnlockImageClick(greetingImage,item.id,1)
                }
            }

        }
        // helper.layoutPosition is read at press time, so the reported position stays correct
        // after rows shift.
        helper.getView<ImageView>(R.id.iv_image).setOnLongClickListener {
            return@setOnLongClickListener longClickListener.onLongClick(helper.getView<View>(R.id.iv_image),item,helper.layoutPosition)
        }

    }

    override fun convert(
        helper: BaseViewHolder,
        item: MessageBean,
        payloads: List<Any>
    ) {
        // A non-empty payload list always returns here, and only the time-update payload changes
        // anything. An empty list falls through to the full convert.
        if (payloads.isNotEmpty()){
            //payloads为"update_msg_time"就只需要更新时间显示即可
            if (payloads.contains("update_msg_time")){
                helper.setVisible(R.id.tv_left_time,item.isClick)
            }
            return
        }
        convert(helper,item)
    }
}
