/*
 * Binds image-message rows of the chat list. A loading view shows while the image URL is missing
 * or generation is still completing; after that the image appears sharp or blurred depending on
 * the unlock flag. The bean holds the shared state: isClick drives time visibility across taps and
 * "update_msg_time" refreshes, and the generation start time is stamped on it the first time it
 * binds as pending, before the loading view is bound. Taps on the image open the full-size viewer
 * or ask the adapter to unlock it, and the unlock-all and long-press actions go back through the
 * adapter's callbacks.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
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
import com.zenlefen.kb_project.widget.isImageGenerationCompleting
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.withSafeClick
import org.greenrobot.eventbus.EventBus

/**
 * Renders image messages, including generation progress and lock state.
 */
@Suppress("DEPRECATION")
class ImageMessageProvider(
    private val longClickListener: MessageAdapter.OnLongClickListener,
    private val childViewClick: MessageAdapter.OnChildViewClick,
    private val initialImageLoadListener: () -> MessageAdapter.InitialImageLoadListener?,
) :
    BaseItemProvider<MessageBean>() {

    /**
     * Rows whose message type equals the image message value are routed to this provider.
     */
    override val itemViewType: Int
        get() = MessageType.IMAGE_MESSAGE.value

    override val layoutId: Int
        get() = R.layout.item_msg_image

    /**
     * The time view is toggled with gone rather than invisible, so a hidden time takes no space in
     * the row.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: MessageBean, position: Int) {
        data.isClick = !data.isClick
        helper.setGone(R.id.tv_left_time, !data.isClick)
        EventBus.getDefault().post(MsgTimeEvent(data))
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

    @SuppressLint("SuspiciousIndentation")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        // The image is pending while its URL is missing or its generation is still completing
        val pendingGeneration = item.imgContent == null || item.imgContent.isEmpty() ||
            item.isImageGenerationCompleting()

        // INVISIBLE keeps the image's layout space while pending, so the row size does not depend
        // on whether the image is showing.
        helper.getView<ImageView>(R.id.iv_image)
            .visibility = if (pendingGeneration) View.INVISIBLE else View.VISIBLE

        // Zero marks an unset start, so the time is stamped only on the first pending bind and
        // rebinds keep it. nanoTime divided by 1_000_000 gives monotonic milliseconds; for
        // example, 5_000_000_000 ns becomes 5000 ms.
        if (pendingGeneration && item.imageGenerationStartedAtMonotonicMillis == 0L) {
            item.imageGenerationStartedAtMonotonicMillis = System.nanoTime() / 1_000_000
        }

        helper.getView<ImageGenerationLoadingView>(R.id.progressbar).bind(item, pendingGeneration)

        // A pending row returns here, before any time text, image load or click listener is set.
        if (pendingGeneration) {
            helper.setVisible(R.id.progressbar, true)
            helper.setVisible(R.id.iv_unlock, false)
            helper.setVisible(R.id.iv_lock, false)
            helper.setGone(R.id.tv_left_time, true)
            return
        }

        val isValidString: Boolean = StringUtil.isValidString(item.createdAt)
        if (isValidString) {
            helper.setText(
                R.id.tv_left_time,
                DateTimeUtils.formatLastMessageAt(item.createdAt)
            )
        }
        helper.setGone(R.id.tv_left_time, !item.isClick)
        helper.setVisible(R.id.progressbar, false)
        // The lock icon shows exactly when the image is not unlocked.
        helper.setVisible(R.id.iv_lock, !item.imageUnlock)

        // The Glide load runs in the block passed to trackInitialMessageImage, and the listener
        // that block receives is handed to the load as its result callback.
        trackInitialMessageImage(item, initialImageLoadListener) { listener ->
            if (item.imageUnlock) {
                GlideUtil.loadImageWithResult(
                    item.imgContent,
                    helper.getView<ImageView>(R.id.iv_image),
                    drawable.ic_img_default,
                    listener
                )
            } else {
                GlideUtil.loadBlurImageWithResult(
                    item.imgContent,
                    helper.getView<ImageView>(R.id.iv_image),
                    15,
                    drawable.ic_img_default,
                    listener
                )
            }
        }
        // The unlock-all button is hidden once everything is unlocked, or when the generation
        // status flag is false.
        helper.setGone(R.id.iv_unlock, item.isAllUnlock || !item.isGenStatus)
        helper.getView<View>(R.id.iv_unlock).setOnClickListener {
            childViewClick.onUnlockAllClick(item.id)
        }
        // If the image cannot open yet, an unlock is requested only when the generation status
        // flag is set; otherwise the tap does nothing.
        helper.getView<ImageView>(R.id.iv_image).setOnClickListener {
            // Open the full-size image once it is generated and unlocked
            if (item.imgContent.isNotEmpty() && item.imageUnlock && item.isGenStatus) {
                // The viewer receives a one-element list, so the start position is always 0.
                val parcelableArrayList = arrayListOf(item.imgContent)
                ARouter.getInstance()
                    .build("/kb_chat/ui/BotBigImageActivity")
                    .withStringArrayList("ar_imagelist", parcelableArrayList)
                    .withInt("ar_position", 0)
                    .navigation()
            } else {
                if (item.isGenStatus) childViewClick.onUnlockImageClick(
                    item.imgContent,
                    item.id,
                    0
                )
            }
        }
        // The listener returns true, so the long press counts as consumed and the image's click
        // listener does not also fire.
        helper.getView<ImageView>(R.id.iv_image).setOnLongClickListener {
            helper.withSafeClick {
                longClickListener.onLongClick(
                    helper.getView<View>(R.id.iv_image),
                    item,
                    it
                )
            }
            true
        }
    }

    /**
     * A non-empty payload never runs the full bind; an empty list falls through to convert.
     */
    override fun convert(helper: BaseViewHolder, item: MessageBean, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            if (payloads.contains("update_msg_time")) {
                helper.setGone(R.id.tv_left_time, !item.isClick)
            }
            return
        }
        convert(helper, item)
    }
}
