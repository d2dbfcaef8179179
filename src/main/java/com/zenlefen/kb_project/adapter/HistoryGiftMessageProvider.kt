/*
 * Binds a history gift message row whose layout depends on speakerType: speaker 1 shows an image,
 * with a progress bar while there is no image content, and any other speaker shows the gift block
 * on the right. Each side has its own timestamp view. Its visibility follows the item's isClick
 * flag, which the row click flips and announces with a MsgTimeEvent. A partial rebind re-applies
 * that flag without redrawing the rest of the row. Long presses on the row and on the image both
 * go to the adapter's OnLongClickListener.
 */
package com.zenlefen.kb_project.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.R.drawable
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.event.MsgTimeEvent
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.StringUtil.isValidString
import com.zenlefen.kb_project.R

import org.greenrobot.eventbus.EventBus

class HistoryGiftMessageProvider(private val longClickListener: HistoryMessageAdapter.OnLongClickListener) :
    BaseItemProvider<MessageBean>() {
    override val itemViewType: Int
        get() = MessageType.GIFT_MESSAGE.value

    override val layoutId: Int
        get() = R.layout.item_msg_gift

    /**
     * isClick is flipped on the bean, not just on the view, so the timestamp state survives
     * recycling. Only the time view on the speaker's own side is toggled, and then the keyboard is
     * closed.
     */
    override fun onClick(helper: BaseViewHolder, view: View, item: MessageBean, position: Int) {
        item.isClick = !item.isClick
        if (item.speakerType == 1) {
            helper.setVisible(R.id.tv_left_time, item.isClick)
        } else {
            helper.setVisible(R.id.tv_right_time, item.isClick)
        }
        EventBus.getDefault().post(MsgTimeEvent(item))
        KeyboardUtils.hideSoftInput(view)
    }

    /**
     * Delegates to the listener supplied by the adapter; its Boolean return decides whether the
     * long press is consumed.
     */
    override fun onLongClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ): Boolean {
        return longClickListener.onLongClick(view, data, position)
    }

    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        // The bottom margin is forced to zero on every bind, so a recycled row never keeps a
        // margin from an earlier binding.
        val layoutParams = helper.getView<ConstraintLayout>(R.id.constraint_layout).layoutParams
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.bottomMargin = 0
        helper.getView<ConstraintLayout>(R.id.constraint_layout).layoutParams = marginLayoutParams
        if (item.speakerType == 1){//机器人发出的消息
            helper.setVisible(R.id.iv_image,true)
            // With no image content, the progress bar is shown and only the placeholder drawable
            // is supplied to the loader.
            if (item.imgContent.length == 0){//没有图片内容 显示默认的图片
                helper.setVisible(R.id.progressbar,true)
                GlideUtil.loadImage(
                    "",
                    helper.getView(R.id.iv_image),
                    drawable.shape_default_image_greet
                )
            }else{
                helper.setVisible(R.id.progressbar,false)
                GlideUtil.loadImage(
                    item.imgContent,
                    helper.getView(R.id.iv_image),
                    drawable.ic_img_default
                )
                // createdAt is formatted only when isValidString accepts it. The left time view is
                // shown only while isClick is set.
                if(isValidString(item.createdAt)){
                    helper.setText(R.id.tv_left_time, DateTimeUtils.formatLastMessageAt(item.createdAt))
                }
                helper.setVisible(R.id.tv_left_time, item.isClick)
            }

            // The user-side gift block and time are hidden, so a holder reused from a user message
            // shows only the image side. setVisible is used here, so those views keep their space,
            // unlike the setGone calls in the other branch.
            helper.setVisible(R.id.rl_gift,false)
            helper.setVisible(R.id.tv_right_time,false)

            helper.getView<ImageView>(R.id.iv_image).setOnClickListener {
                if (item.imgContent.length > 0){
                    item.isGenStatus
                }
            }
            // helper.layoutPosition is read when the press happens, so the listener gets the row's
            // current position rather than the one at bind time.
            helper.getView<ImageView>(R.id.iv_image).setOnLongClickListener {
                return@setOnLongClickListener longClickListener.onLongClick(helper.getView<View>(R.id.iv_image),item,helper.layoutPosition)
            }
        } else {//用户发出的消息
            // For other speakers, the image, progress bar and left time are removed from layout
            // with setGone, so they take no space.
            helper.setVisible(R.id.rl_gift,true)
            helper.setGone(R.id.iv_image,true)
            helper.setGone(R.id.progressbar,true)
            helper.setGone(R.id.tv_left_time,true)
            if(isValidString(item.createdAt)){
                helper.setText(R.id.tv_right_time, DateTimeUtils.formatLastMessageAt(item.createdAt))
            }
            helper.setVisible(R.id.tv_right_time, item.isClick)
            // Tapping the gift block only toggles the time locally. Unlike onClick, it posts no
            // MsgTimeEvent and leaves the keyboard alone.
            helper.getView<RelativeLayout>(R.id.rl_gift).setOnClickListener {
                item.isClick = !item.isClick
                helper.setVisible(R.id.tv_right_time, item.isClick)
            }
        }
    }

    override fun convert(
        helper: BaseViewHolder,
        item: MessageBean,
        payloads: List<Any>
    ) {
        // Any non-empty payload list ends here, so payloads other than the time update rebind
        // nothing. Only an empty list falls through to the full convert.
        if (payloads.isNotEmpty()){
            //payloads为"update_msg_time"就只需要更新时间显示即可
            if (payloads.contains("update_msg_time")){
                if (item.speakerType == 1){
                    helper.setVisible(R.id.tv_left_time, item.isClick)
                }else{
                    helper.setVisible(R.id.tv_right_time, item.isClick)
                }
            }
            return
        }
        convert(helper,item)
    }
}
