/*
 * Renders image messages in a group chat and routes taps on them. convert treats an empty image
 * URL, or a generation that is completing, as loading. In that case it stamps the generation start
 * time once, binds the loading view, hides the image, lock, unlock button and timestamp, and
 * returns early. Otherwise it shows the timestamp according to isClick, loads the picture sharp or
 * blurred according to imageUnlock, and sets listeners that open the full-size viewer or forward
 * unlock requests to childViewClick. Row taps toggle isClick and post a MsgTimeEvent, and the
 * "update_msg_time" payload refreshes only the timestamp.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.R.drawable
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.event.MsgTimeEvent
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.widget.ImageGenerationLoadingView
import com.zenlefen.kb_project.widget.imageGenerationNowMillis
import com.zenlefen.kb_project.widget.isImageGenerationCompleting
import unnamed.withSafeClick
import org.greenrobot.eventbus.EventBus

class GroupImageMessageProvider(
    private val longClickListener: GroupMessageAdapter.OnLongClickListener,
    private val childViewClick: GroupMessageAdapter.OnChildViewClick,
) : BaseItemProvider<MessageBean>() {

    override val itemViewType: Int
        get() = MessageType.IMAGE_MESSAGE.value

    override val layoutId: Int
        get() = R.layout.item_msg_image

    override fun onClick(helper: BaseViewHolder, view: View, data: MessageBean, position: Int) {
        data.isClick = !data.isClick
        helper.setVisible(R.id.tv_left_time, data.isClick)
        EventBus.getDefault().post(MsgTimeEvent(data))
        KeyboardUtils.hideSoftInput(view)
    }

    override fun onLongClick(helper: BaseViewHolder, view: View, data: MessageBean, position: Int): Boolean {
        return longClickListener.onLongClick(view, data, position)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        // An empty imgContent counts as an image still being generated.
        val shouldShowLoading = item.imgContent.isEmpty() || item.isImageGenerationCompleting()
        // INVISIBLE keeps the image's layout space while the loading view is shown.
        helper.getView<ImageView>(R.id.iv_image).visibility =
            if (shouldShowLoading) View.INVISIBLE else View.VISIBLE
        if (shouldShowLoading) {
            // Zero means not stamped yet, so the start time is set only once per message and
            // survives rebinding.
            if (item.imageGenerationStartedAtMonotonicMillis == 0L) {
                item.imageGenerationStartedAtMonotonicMillis = imageGenerationNowMillis()
            }
        }
        helper.getView<ImageGenerationLoadingView>(R.id.progressbar).bind(item, shouldShowLoading)
        if (shouldShowLoading) {
            helper.setVisible(R.id.progressbar, true)
            helper.setVisible(R.id.iv_unlock, false)
            helper.setVisible(R.id.iv_lock, false)
            helper.setVisible(R.id.tv_left_time, false)
            // While loading, nothing below runs, so this bind sets no timestamp text, no image
            // load and no listeners.
            return
        }

        if (StringUtil.isValidString(item.createdAt)) {
            helper.setText(
                R.id.tv_left_time,
                DateTimeUtils.formatLastMessageAt(item.createdAt)
            )
        }
        helper.setVisible(R.id.tv_left_time, item.isClick)
        helper.setVisible(R.id.progressbar, false)

        // The lock shows whenever the image is locked, and the same flag picks the sharp or
        // blurred load below.
        helper.setVisible(R.id.iv_lock, !item.imageUnlock)
        if (item.imageUnlock) {
            GlideUtil.loadImage(
                item.imgContent,
                helper.getView<ImageView>(R.id.iv_image),
                drawable.ic_img_default
            )
        } else {
            // The locked image is loaded blurred, with 5 passed as the blur argument.
            GlideUtil.loadBlurImage(
                item.imgContent,
                helper.getView<ImageView>(R.id.iv_image),
                5,
                drawable.ic_img_default
            )
        }
        // The unlock button shows only when not everything is unlocked and generation status is
        // set; for example, isAllUnlock=false with isGenStatus=true gives setGone(false), so the
        // button is visible.
        helper.setGone(R.id.iv_unlock, !(!item.isAllUnlock && item.isGenStatus))
        helper.getView<View>(R.id.iv_unlock).setOnClickListener {
            // Passes an empty id and 0, while a tap on a locked image passes item.id.
            childViewClick.onUnlockImageClick(item.imgContent, "", 0)
        }

        helper.getView<ImageView>(R.id.iv_image).setOnClickListener {

            // The viewer opens only for a non-empty, unlocked image with generation status set,
            // and it receives a one-element list at position 0.
            if (item.imgContent.isNotEmpty() && item.imageUnlock && item.isGenStatus) {
                val list = arrayListOf(item.imgContent)
                ARouter.getInstance()
                    .build("/kb_chat/ui/BotBigImageActivity")
                    .withStringArrayList("ar_imagelist", list)
                    .withInt("ar_position", 0)
                    .navigation()
            } else {
                // Without generation status, a tap on the image does nothing.
                if (item.isGenStatus) {
                    childViewClick.onUnlockImageClick(item.imgContent, item.id, 0)
                }
            }
        }
        helper.getView<ImageView>(R.id.iv_image).setOnLongClickListener {
            helper.withSafeClick { position ->
                longClickListener.onLongClick(
                    helper.getView<View>(R.id.iv_image),
                    item,
                    position
                )
            }
            // Returning true consumes the long press whatever the callback returns.
            true
        }
    }

    /**
     * An empty payload list means a full rebind. Other non-empty payloads leave the row unchanged.
     */
    override fun convert(helper: BaseViewHolder, item: MessageBean, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            if (payloads.contains("update_msg_time")) {
                helper.setVisible(R.id.tv_left_time, item.isClick)
            }
        } else {
            convert(helper, item)
        }
    }
}
