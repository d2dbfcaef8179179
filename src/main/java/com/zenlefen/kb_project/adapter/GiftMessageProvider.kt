/*
 * Renders gift chat messages. Items with speakerType 1 show a gift image that opens full screen;
 * others show a gift block. Tapping toggles the item's isClick flag, which controls whether the
 * timestamp is visible. The adapter-level tap also posts MsgTimeEvent, and the "update_msg_time"
 * payload later rebinds just that timestamp. Long presses on the item or the image go to the
 * adapter's listener.
 */
package com.zenlefen.kb_project.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.R.drawable
import com.zenlefen.kb_common.R.string
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.event.MsgTimeEvent
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_project.R

import com.alibaba.android.arouter.launcher.ARouter

import unnamed.withSafeClick

import org.greenrobot.eventbus.EventBus

class GiftMessageProvider(
    private val longClickListener: MessageAdapter.OnLongClickListener,
    private val initialImageLoadListener: () -> MessageAdapter.InitialImageLoadListener?,
) : BaseItemProvider<MessageBean>() {

    override val itemViewType: Int get() {
        return MessageType.GIFT_MESSAGE.value
    }

    override val layoutId: Int get() {
        return R.layout.item_msg_gift
    }

    /**
     * Flips isClick and shows the left or right time to match; the event and the keyboard
     * dismissal happen on every tap.
     */
    override fun onClick(helper: BaseViewHolder, view: View, item: MessageBean, position: Int) {
        item.isClick = !item.isClick
        val textTime = if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time
        helper.setVisible(textTime, item.isClick)
        EventBus.getDefault().post(MsgTimeEvent(item))
        KeyboardUtils.hideSoftInput(view)
    }

    override fun onLongClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int,
    ): Boolean {
        return longClickListener.onLongClick(view, data, position)
    }

    /**
     * Any non-empty payload list skips the full bind. Only the "update_msg_time" string updates
     * the time view; other payloads change nothing.
     */
    override fun convert(helper: BaseViewHolder, item: MessageBean, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            if (payloads.contains("update_msg_time")) {
                val textTime = if (item.speakerType == 1) R.id.tv_left_time else R.id.tv_right_time
                helper.setVisible(textTime, item.isClick)
            }
        } else {
            convert(helper, item)
        }
    }

    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        if (item.speakerType == 1) {
            helper.setVisible(R.id.iv_image, true)
            // An empty imgContent shows the spinner and placeholder and leaves the time text and
            // its visibility untouched.
            if (item.imgContent.isEmpty()) {
                helper.setVisible(R.id.progressbar, true)
                GlideUtil.loadImage("", helper.getView<ImageView>(R.id.iv_image), drawable.shape_default_image_greet)
            } else {
                helper.setVisible(R.id.progressbar, false)
                // The listener provider is passed as a function returning a nullable listener, and
                // the Glide load receives whatever listener is handed to this lambda.
                trackInitialMessageImage(
                    item = item,
                    listenerProvider = initialImageLoadListener,
                ) { listener ->
                    GlideUtil.loadImageWithResult(
                        item.imgContent,
                        helper.getView<ImageView>(R.id.iv_image),
                        drawable.ic_img_default,
                        listener,
                    )
                }
                if (StringUtil.isValidString(item.createdAt)) helper.setText(R.id.tv_left_time, DateTimeUtils.formatLastMessageAt(item.createdAt))
                helper.setVisible(R.id.tv_left_time, item.isClick)
            }

            helper.setVisible(R.id.rl_gift, false)
            helper.setVisible(R.id.tv_right_time, false)
            helper.getView<ImageView>(R.id.iv_image).setOnClickListener {
                // The full-screen view opens only once the image exists and isGenStatus is set. It
                // gets a one-element list at position 0, and a tracking event carries the bot id.
                if (item.imgContent.isNotEmpty() && item.isGenStatus) {
                    val list = ArrayList<String>()
                    list.add(item.imgContent)
                    ARouter.getInstance().build("/kb_chat/ui/BotBigImageActivity")
                        .withStringArrayList("ar_imagelist", list)
                        .withInt("ar_position", 0)
                        .navigation()
                    val event = StringUtils.getString(string.gift_photo_click)
                    adjustTrackEvent(event, mapOf("bot_id" to item.botid))
                }
            }
            helper.getView<ImageView>(R.id.iv_image).setOnLongClickListener {
                withSafeClick(helper) {
                    longClickListener.onLongClick(helper.getView(R.id.iv_image), item, it)
                }
                true
            }
        } else {
            // This branch hides the image, spinner and left time. Its own click handler toggles
            // isClick without posting MsgTimeEvent or hiding the keyboard.
            helper.setVisible(R.id.rl_gift, true)
            helper.setGone(R.id.iv_image, true)
            helper.setGone(R.id.progressbar, true)
            helper.setGone(R.id.tv_left_time, true)
            if (StringUtil.isValidString(item.createdAt)) helper.setText(R.id.tv_right_time, DateTimeUtils.formatLastMessageAt(item.createdAt))
            helper.setVisible(R.id.tv_right_time, item.isClick)
            helper.getView<RelativeLayout>(R.id.rl_gift).setOnClickListener {
                item.isClick = !item.isClick
                helper.setVisible(R.id.tv_right_time, item.isClick)
            }
        }
    }
}
