/*
 * Renders greeting-image messages in a chat list and routes taps on them. convert binds a
 * MessageBean to the layout in several steps. It decides whether the image is still generating and
 * stamps the generation start time once. It swaps the loading view and the image, sets the lock
 * and cost overlays, and loads the picture sharp or blurred according to the unlocked flag. Row
 * taps toggle the message's timestamp and post a MsgTimeEvent, and the payload form of convert
 * with "update_msg_time" refreshes only the timestamp visibility.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lihang.ShadowLayout
import com.zenlefen.kb_common.bean.MediaBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.event.MsgTimeEvent
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.widget.ImageGenerationLoadingView
import com.zenlefen.kb_project.widget.isImageGenerationCompleting
import unnamed.withSafeClick
import org.greenrobot.eventbus.EventBus

class GreetMessageProvider(
    private val longClickListener: MessageAdapter.OnLongClickListener,
    private val childViewClick: MessageAdapter.OnChildViewClick,
    private val initialImageLoadListener: () -> MessageAdapter.InitialImageLoadListener?,
) : BaseItemProvider<MessageBean>() {
    override val itemViewType: Int get() {
        return MessageType.GREET_MESSAGE.value
    }

    override val layoutId: Int get() {
        return R.layout.item_msg_greet_image
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: MessageBean, position: Int) {
        // The flag lives on the bean, so a later full convert restores the same timestamp
        // visibility after the holder is recycled.
        data.isClick = !data.isClick
        helper.setGone(R.id.tv_left_time, !data.isClick)
        EventBus.getDefault().post(MsgTimeEvent(data))
        KeyboardUtils.hideSoftInput(view)
    }

    override fun onLongClick(helper: BaseViewHolder, view: View, data: MessageBean, position: Int): Boolean {
        return longClickListener.onLongClick(view, data, position)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        // Missing media falls back to an empty MediaBean, so the rest of convert needs no null
        // checks on mediaContent.
        val mediaContent = item.mediaContent ?: MediaBean("", "", 0, false, "")
        val image = mediaContent.greetingImage.orEmpty()
        val isGreetLoading = item.isGreetLoading
        val isGenerating = isGreetLoading || item.isImageGenerationCompleting()
        if (isGenerating) {
            // Zero means not stamped yet, so only the first bind while generating sets the start
            // time, and rebinding during scrolling keeps the original start.
            if (item.imageGenerationStartedAtMonotonicMillis == 0L) {
                // Monotonic clock in milliseconds
                item.imageGenerationStartedAtMonotonicMillis = System.nanoTime() / 1000000L
            }
        }
        // bind is called on every pass with the generating flag, so the loading view is updated
        // whether it ends up shown or hidden.
        helper.getView<ImageGenerationLoadingView>(R.id.ll_loading).bind(item, isGenerating)
        if (isGenerating) {
            helper.setVisible(R.id.ll_loading, true)
            helper.setVisible(R.id.iv_image, false)
        } else {
            helper.setVisible(R.id.ll_loading, false)
            helper.setVisible(R.id.iv_image, true)
        }
        if (StringUtil.isValidString(item.createdAt)) {
            helper.setText(
                R.id.tv_left_time,
                DateTimeUtils.formatLastMessageAt(item.createdAt)
            )
        }

        helper.setGone(R.id.tv_left_time, !item.isClick)
        // The lock icon and cost badge need both a locked message and a non-empty image; for
        // example, unlocked=false with an empty image shows neither.
        val shouldShowLockUI = !mediaContent.unlocked && StringUtil.isValidString(image)
        helper.setVisible(R.id.iv_lock, shouldShowLockUI)
        helper.setVisible(R.id.ll_cost, shouldShowLockUI)
        if (StringUtil.isValidString(image)) {
            // The Glide load runs inside trackInitialMessageImage, which supplies the onResult
            // callback passed to the result-reporting load calls.
            trackInitialMessageImage(item, initialImageLoadListener) { onResult ->
                if (mediaContent.unlocked) {
                    GlideUtil.loadImageWithResult(image, helper.getView<ImageView>(R.id.iv_image), R.drawable.shape_default_image_greet, onResult)
                } else {
                    GlideUtil.loadBlurImageWithResult(image, helper.getView<ImageView>(R.id.iv_image), 16, R.drawable.shape_default_image_greet, onResult)
                }
            }
        } else if (!isGenerating) {
            if (mediaContent.unlocked) {
                GlideUtil.loadImage(image, helper.getView<ImageView>(R.id.iv_image), R.drawable.shape_default_image_greet)
            } else {
                GlideUtil.loadBlurImage(image, helper.getView<ImageView>(R.id.iv_image), 16, R.drawable.shape_default_image_greet)
            }
        }
        // For example, a cost of 3 shows as "× 3".
        helper.setText(R.id.tv_cost, "× ${mediaContent.cost}")
        // Listeners are replaced on each bind and capture this item's image and id, and a tap does
        // nothing unless both are present. When unlocked, a tap opens the big-image route with a
        // one-element list at position 0. When locked, it forwards an unlock request with 1 as the
        // last argument.
        helper.getView<ImageView>(R.id.iv_image).setOnClickListener {
            if (StringUtil.isValidString(image) && !item.id.isNullOrBlank()) {
                if (mediaContent.unlocked) {
                    val list = arrayListOf(image)
                    ARouter.getInstance()
                        .build("/kb_chat/ui/BotBigImageActivity")
                        .withStringArrayList("ar_imagelist", list)
                        .withInt("ar_position", 0)
                        .navigation()
                } else {
                    childViewClick.onUnlockImageClick(image, item.id, 1)
                }
            }
        }
        // The lock badge sends the same unlock request that a tap on the locked image sends.
        helper.getView<ShadowLayout>(R.id.iv_lock).setOnClickListener {
            if (StringUtil.isValidString(image) && !item.id.isNullOrBlank()) {
                childViewClick.onUnlockImageClick(image, item.id, 1)
            }
        }
        // withSafeClick supplies the adapter position, and the handler returns true, so the long
        // press is consumed whatever the callback returns.
        helper.getView<ImageView>(R.id.iv_image).setOnLongClickListener {
            helper.withSafeClick { position ->
                longClickListener.onLongClick(
                    helper.getView<View>(R.id.iv_image),
                    item,
                    position
                )
            }
            true
        }
    }

    /**
     * An empty payload list means a full rebind. A non-empty list without "update_msg_time" leaves
     * the row unchanged.
     */
    override fun convert(helper: BaseViewHolder, item: MessageBean, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            if (payloads.contains("update_msg_time")) {
                helper.setGone(R.id.tv_left_time, !item.isClick)
            }
        } else {
            convert(helper, item)
        }
    }
}
