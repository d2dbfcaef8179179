/*
 * Binds video messages whose cover, controls and taps depend on mediaContent.unlocked. Unlocked
 * rows show the plain cover and open the player screen through ARouter. Locked rows show a blurred
 * cover with a price and an unlock button, and taps pass the message id to the adapter's unlock
 * callback. Tapping the row flips the bean's isClick flag, which controls whether the time is
 * visible, and posts it as a MsgTimeEvent. A partial rebind with UPDATE_MSG_TIME reapplies only
 * that visibility.
 */
package com.zenlefen.kb_project.adapter

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.event.MsgTimeEvent
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.StringUtil.isValidString
import com.zenlefen.kb_project.R
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus

class VideoProvider(
    private val longClickListener: MessageAdapter.OnLongClickListener,
    private val childViewClick: MessageAdapter.OnChildViewClick,
    private val initialImageLoadListener: () -> MessageAdapter.InitialImageLoadListener?
) :
    BaseItemProvider<MessageBean>() {

    override val itemViewType: Int get() {
        return MessageType.VIDEO_MESSAGE.value
    }

    override val layoutId: Int get() {
        return R.layout.item_msg_video

    }

    override fun onClick(helper: BaseViewHolder, view: View, data: MessageBean, position: Int) {
        // The flag is flipped on the bean as well as the view, so the choice survives a rebind:
        // convert hides tv_left_time whenever isClick is false.
        data.isClick = !data.isClick
        helper.setGone(R.id.tv_left_time, !data.isClick)
        LogUtils.i("onClick", data.createdAt)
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

    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        // setVisible(false) makes a view invisible but keeps its space, while setGone removes it
        // from the layout. Unlocked rows therefore keep the price and button slots empty but drop
        // sl_button.
        if (item.mediaContent.unlocked) {

            helper.setVisible(R.id.ll_price, false)
            helper.setVisible(R.id.progressbar, true)
            helper.setVisible(R.id.button, false)
            helper.setGone(R.id.sl_button, true)
            // Only covers that pass isValidString go through trackInitialMessageImage with a
            // request listener. Any other cover is loaded directly, with no listener.
            if (item.mediaContent.videoCover.isValidString()) {
                trackInitialMessageImage(item, initialImageLoadListener) { requestListener ->
                    GlideUtil.loadImageBotWithResult(
                        item.mediaContent.videoCover,
                        helper.getView(R.id.iv_image),
                        com.zenlefen.kb_common.R.drawable.ic_img_default,
                        requestListener
                    )
                }
            } else {
                GlideUtil.loadImage(
                    item.mediaContent.videoCover,
                    helper.getView(R.id.iv_image),
                    com.zenlefen.kb_common.R.drawable.ic_img_default
                )
            }
        } else {
            // Locked rows show the price block and the unlock button, and load the cover through
            // the blur loaders with the greeting placeholder.
            helper.setVisible(R.id.ll_price, true)
            helper.setVisible(R.id.progressbar, false)
            helper.setVisible(R.id.button, true)
            helper.setGone(R.id.sl_button, false)
            if (item.mediaContent.videoCover.isValidString()) {
                trackInitialMessageImage(item, initialImageLoadListener) { requestListener ->
                    GlideUtil.loadBlurImageWithResult(
                        item.mediaContent.videoCover,
                        helper.getView(R.id.iv_image),
                        8,
                        R.drawable.shape_default_image_greet,
                        requestListener
                    )
                }
            } else {
                GlideUtil.loadBlurImage(
                    item.mediaContent.videoCover,
                    helper.getView(R.id.iv_image),
                    8,
                    R.drawable.shape_default_image_greet
                )
            }
        }
        // The text comes from DateTimeUtils.formatLastMessageAt. Its visibility is set separately
        // below, from isClick.
        if (item.createdAt.isValidString()) {
            helper.setText(
                R.id.tv_left_time,
                DateTimeUtils.formatLastMessageAt(item.createdAt)
            )
        }

        helper.setText(
            R.id.tv_price,
            context.getString(
                com.zenlefen.kb_common.R.string.txt_x_count_format,
                item.mediaContent.cost
            )
        )
        // Example: isClick true gives setGone(false), so the time shows; isClick false hides it.
        helper.setGone(R.id.tv_left_time, !item.isClick)
        helper.setText(R.id.tv_content, item.content)
        // Listeners are attached again on each bind, so a recycled view acts on its current item.
        // unlocked is read when the view is tapped, not when it is bound.
        helper.getView<View>(R.id.bg).setOnClickListener {
            if (item.mediaContent.unlocked) {
                // Opens the player with the cover, bot id and video URL under the ar_ keys, then
                // returns so the unlock callback does not also fire.
                ARouter.getInstance().build("/kb_chat/ui/VideoPlayActivity")
                    .withString("ar_videourl_cover", item.mediaContent.videoCover)
                    .withString("ar_botid", item.botid).withString(
                        "ar_videourl",
                        item.mediaContent.video
                    ).navigation()
                return@setOnClickListener
            }
            childViewClick.onUnlockVideoClick(item.id)
        }
        // The button repeats the background's logic: play when unlocked, otherwise request an
        // unlock by message id.
        helper.getView<View>(R.id.button).setOnClickListener {
            if (item.mediaContent.unlocked) {
                ARouter.getInstance().build("/kb_chat/ui/VideoPlayActivity")
                    .withString("ar_videourl_cover", item.mediaContent.videoCover)
                    .withString("ar_botid", item.botid).withString(
                        "ar_videourl",
                        item.mediaContent.video
                    ).navigation()
                return@setOnClickListener
            }
            childViewClick.onUnlockVideoClick(item.id)
        }
    }

    /**
     * A non-empty payload list never triggers a full rebind. With UPDATE_MSG_TIME only the time
     * visibility is reapplied, and any other payload changes nothing. An empty list means a full
     * refresh through convert(helper, item).
     */
    override fun convert(helper: BaseViewHolder, item: MessageBean, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            if (payloads.contains(VideoMessageActionPayload.UPDATE_MSG_TIME)) {
                helper.setGone(R.id.tv_left_time, !item.isClick)
            }
        } else {
            convert(helper, item)
        }
    }
}
