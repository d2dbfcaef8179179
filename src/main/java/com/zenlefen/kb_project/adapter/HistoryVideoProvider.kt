/*
 * Binds video-message rows of the message history list, matched by the video message type, showing
 * the video cover and the formatted creation time. Tapping a row flips the message's isClick flag
 * and posts the message on EventBus. Both the full bind and the "update_msg_time" partial refresh
 * read that flag to show or hide the time. Long presses go to the listener supplied by the history
 * adapter.
 */
package com.zenlefen.kb_project.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.zenlefen.kb_common.R.drawable
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.event.MsgTimeEvent
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_project.R
import org.greenrobot.eventbus.EventBus

/**
 * Renders video messages in the message history.
 */
class HistoryVideoProvider(private val longClickListener: HistoryMessageAdapter.OnLongClickListener) :
    BaseItemProvider<MessageBean>() {

    /**
     * Rows whose message type equals the video message value are routed to this provider.
     */
    override val itemViewType: Int
        get() = MessageType.VIDEO_MESSAGE.value

    override val layoutId: Int
        get() = R.layout.item_history_msg_video

    /**
     * The toggled flag is stored on the bean, so it survives recycling and a later
     * "update_msg_time" refresh shows the same state.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: MessageBean, position: Int) {
        data.isClick = !data.isClick
        helper.setVisible(R.id.tv_left_time, data.isClick)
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
        val constraintLayout = helper.getView<ConstraintLayout>(R.id.constraint_layout)
        // The bottom margin is cleared on every bind, and the params are assigned back so the view
        // picks up the changed margin.
        val layoutParams = constraintLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = 0
        constraintLayout.layoutParams = layoutParams

        // A valid URL loads the cover; otherwise an empty load replaces any earlier request on the
        // view and shows the default image.
        if (item.mediaContent != null && StringUtil.isValidString(item.mediaContent!!.videoCover)) {
            GlideUtil.loadImageBot(
                item.mediaContent!!.videoCover,
                helper.getView<ImageView>(R.id.iv_image),
                drawable.ic_img_default
            )
        } else {
            GlideUtil.loadImage("", helper.getView<ImageView>(R.id.iv_image), drawable.ic_img_default)
        }
        // When createdAt is invalid, the time text is left unchanged and only its visibility is
        // updated below.
        val isValidString: Boolean = StringUtil.isValidString(item.createdAt)
        if (isValidString) {
            helper.setText(
                R.id.tv_left_time,
                DateTimeUtils.formatLastMessageAt(item.createdAt)
            )
        }
        helper.setVisible(R.id.tv_left_time, item.isClick)
        // Consume clicks on the cover image without further action
        helper.getView<RoundedImageView>(R.id.iv_image).setOnClickListener(View.OnClickListener {
        })
    }

    /**
     * A non-empty payload never triggers a full rebind. "update_msg_time" only updates the time's
     * visibility, and any other payload does nothing; an empty list runs the full convert.
     */
    override fun convert(helper: BaseViewHolder, item: MessageBean, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            if (payloads.contains("update_msg_time")) {
                helper.setVisible(R.id.tv_left_time, item.isClick)
            }
            return
        }
        convert(helper, item)
    }
}
