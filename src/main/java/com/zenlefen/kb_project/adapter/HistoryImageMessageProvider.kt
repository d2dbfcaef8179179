/*
 * Renders image-message rows in the chat history list as one item provider of a multi-type
 * adapter. convert either shows a loading view, when there is no image URL yet or generation is
 * still completing, or shows the image. An unlocked image loads clear and a locked one loads
 * blurred, with lock and unlock icons and a time label that a tap toggles. A tap flips the bean's
 * isClick flag and posts the bean on EventBus. A partial bind with the "update_msg_time" payload
 * only re-applies that label's visibility. Long presses and unlock taps go to the listeners the
 * adapter passes in.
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
import org.greenrobot.eventbus.EventBus

class HistoryImageMessageProvider(
    private val longClickListener: HistoryMessageAdapter.OnLongClickListener,
    private val childViewClick: HistoryMessageAdapter.OnChildViewClick
) : BaseItemProvider<MessageBean>() {

    /**
     * The adapter's getItemType returns each row's msgType, so only messages whose msgType equals
     * the IMAGE_MESSAGE value are bound here.
     */
    override val itemViewType: Int
        get() = MessageType.IMAGE_MESSAGE.value

    override val layoutId: Int
        get() = R.layout.item_msg_image

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ) {
        // The flag lives on the bean rather than the view, so convert can restore the label's
        // visibility when a recycled holder is rebound.
        data.isClick = !data.isClick
        helper.setVisible(R.id.tv_left_time, data.isClick)
        // Posts the changed bean on the default EventBus for any subscriber.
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
        // Resets the bottom margin on every bind, so a recycled holder never keeps a margin set
        // elsewhere.
        val layoutParams = helper.getView<ConstraintLayout>(R.id.constraint_layout).layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = 0 // 修改底部偏移
        helper.getView<ConstraintLayout>(R.id.constraint_layout).layoutParams = layoutParams

        // A non-empty URL still counts as loading while isImageGenerationCompleting reports true
        // for the item.
        val showImageGenerationLoading =
            item.imgContent.isNullOrEmpty() || item.isImageGenerationCompleting()

        // INVISIBLE, unlike GONE, keeps the ImageView's space in the layout while the loader
        // shows.
        helper.getView<ImageView>(R.id.iv_image).visibility =
            if (showImageGenerationLoading) View.INVISIBLE else View.VISIBLE

        // 0L marks an unset start time, so only the first loading bind records one. Later rebinds
        // keep that stored timestamp, which bind below receives through the item.
        if (showImageGenerationLoading &&
            item.imageGenerationStartedAtMonotonicMillis == 0L
        ) {
            item.imageGenerationStartedAtMonotonicMillis = imageGenerationNowMillis()
        }

        helper.getView<ImageGenerationLoadingView>(R.id.progressbar)
            .bind(item, showImageGenerationLoading)

        // While loading, the lock, unlock and time views are all hidden whatever the bean's flags
        // say.
        if (showImageGenerationLoading) {
            helper.setVisible(R.id.progressbar, true)
            helper.setVisible(R.id.iv_unlock, false)
            helper.setVisible(R.id.iv_lock, false)
            helper.setVisible(R.id.tv_left_time, false)
        } else {
            // The time text is written only for a valid createdAt; otherwise the label keeps
            // whatever text the holder already had.
            if (StringUtil.isValidString(item.createdAt)) {
                helper.setText(
                    R.id.tv_left_time,
                    DateTimeUtils.formatLastMessageAt(item.createdAt)
                )
            }

            helper.setVisible(R.id.tv_left_time, item.isClick)
            helper.setVisible(R.id.progressbar, false)
            // The lock icon shows exactly when the image is still locked.
            helper.setVisible(R.id.iv_lock, !item.imageUnlock)
            if (item.imageUnlock) {
                GlideUtil.loadImage(
                    item.imgContent,
                    helper.getView(R.id.iv_image),
                    com.zenlefen.kb_common.R.drawable.ic_img_default
                )
            } else {
                // A locked image goes through the blur loader with argument 5, using the same
                // default drawable as the unlocked path.
                GlideUtil.loadBlurImage(
                    item.imgContent,
                    helper.getView(R.id.iv_image),
                    5,
                    com.zenlefen.kb_common.R.drawable.ic_img_default
                )
            }
            // The unlock button is removed from the layout when everything is unlocked or when
            // isGenStatus is false.
            helper.setGone(R.id.iv_unlock, item.isAllUnlock || !item.isGenStatus)
            helper.getView<View>(R.id.iv_unlock)
                .setOnClickListener {
                    // This path passes an empty message id and type 0, unlike the image tap below,
                    // which passes item.id.
                    childViewClick.onUnlockImageClick(item.imgContent, "", 0)
                }

            helper.getView<ImageView>(R.id.iv_image)
                .setOnClickListener {
                    // Here imgContent is always non-empty, so the negated test reduces to
                    // !imageUnlock. The unlock request therefore fires only when isGenStatus is
                    // true and the image is still locked; tapping an unlocked image does nothing.
                    if ((item.imgContent.isNotEmpty() && item.imageUnlock && item.isGenStatus).not()) {
                        if (item.isGenStatus) {
                            childViewClick.onUnlockImageClick(item.imgContent, item.id, 0)
                        }
                    }
                }
            helper.getView<ImageView>(R.id.iv_image)
                .setOnLongClickListener {
                    // helper.layoutPosition is read when the press happens, not at bind time, so
                    // the position stays current after items move.
                    longClickListener.onLongClick(helper.getView(R.id.iv_image), item, helper.layoutPosition)
                }
        }
    }

    /**
     * Any non-empty payload list skips the full bind. Only "update_msg_time" has an effect; other
     * payloads leave the row unchanged.
     */
    override fun convert(helper: BaseViewHolder, item: MessageBean, payloads: List<Any>) {
        if (payloads.isNotEmpty()){
            if (payloads.contains("update_msg_time")){
                helper.setVisible(R.id.tv_left_time, item.isClick)
            }
            return
        }
        convert(helper, item)
    }
}
