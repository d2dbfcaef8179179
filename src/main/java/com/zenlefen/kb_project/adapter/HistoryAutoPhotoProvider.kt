package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.GemsBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.event.MsgTimeEvent
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_project.R
import org.greenrobot.eventbus.EventBus

class HistoryAutoPhotoProvider(private val childViewClick: HistoryMessageAdapter.OnChildViewClick) : BaseItemProvider<MessageBean>() {
    override val itemViewType = MessageType.AUTO_PHOTO_MESSAGE.value
    override val layoutId = R.layout.item_msg_auto_photo
    /**
     * The view now being animated. convert compares against it to avoid restarting on the same
     * view.
     */
    private var currentLoadingView: TextView? = null
    private var dotCount = 0
    private val maxDots = 3
    private val handler = Handler(Looper.getMainLooper())
    private var dotRunnable: Runnable? = null
    private var attachListener: View.OnAttachStateChangeListener? = null
    private val dotUpdateDelay = 500L

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ) {
        // The toggle is stored on the bean, so it survives rebinds and the payload path in convert
        // reads it back.
        data.isClick = !data.isClick
        helper.setVisible(R.id.tv_left_time, data.isClick)
        LogUtils.i("onClick",data.createdAt)
        EventBus.getDefault().post(MsgTimeEvent(data))
        KeyboardUtils.hideSoftInput(view)
    }

    private fun startDotAnimation(textView: TextView) {
        // Stop any existing animation
        stopDotAnimation()

        currentLoadingView = textView
        dotCount = 0

        // A saved post_config_loading value wins; the resource string is used only when none is
        // stored.
        val textBase =
            MmkvStore.getInstance().getString("post_config_loading")
                ?: context.getString(com.zenlefen.kb_common.R.string.txt_typing_a_post)

        dotRunnable =
            object : Runnable {
                override fun run() {
                    // Starting from 0, successive runs show 1, 2, 3, then 1 dot again, one step
                    // each 500 ms.
                    dotCount = (dotCount % maxDots) + 1
                    val dots = ".".repeat(dotCount)
                    textView.text = textBase + dots
                    // The runnable reposts itself, so it keeps going until stopDotAnimation
                    // removes it or the view leaves the window.
                    handler.postDelayed(this, dotUpdateDelay)
                }
            }

        val listener =
            object : View.OnAttachStateChangeListener {
                // Removing before posting keeps a re-attached view from running two copies of the
                // runnable.
                override fun onViewAttachedToWindow(v: View) {
                    dotRunnable?.let {
                        handler.removeCallbacks(it)
                        handler.post(it)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Detaching pauses updates but leaves dotRunnable set, so a later attach
                    // resumes it.
                    dotRunnable?.let { handler.removeCallbacks(it) }
                }
            }
        attachListener = listener
        textView.addOnAttachStateChangeListener(listener)

        // The first frame is posted at once rather than after the delay.
        handler.post(dotRunnable!!)
    }

    private fun stopDotAnimation() {
        dotRunnable?.let {
            handler.removeCallbacks(it)
            dotRunnable = null
        }
        // The listener is removed from the view it was added to, so that view stops restarting the
        // old runnable when it is reattached.
        attachListener?.let { currentLoadingView?.removeOnAttachStateChangeListener(it) }
        attachListener = null
        currentLoadingView = null
    }


    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        val gemsBean = GemsBean()
        helper.setText(R.id.tv_left_time, item.createdAt)
        if (item.isFirst) {
            helper.setBackgroundResource(
                R.id.ll_left,
                R.drawable.shape_chat_item_auto_photo_loading
            )
            helper.setGone(R.id.rl_content,true)
            helper.setVisible(R.id.tv_loading, true)
            val tvLoading = helper.getView<TextView>(R.id.tv_loading)
            if (item.isErr) {
                // The animation must stop first, or its next tick would overwrite the withdrawn
                // text written below.
                stopDotAnimation()
                val postConfigFiled =
                    MmkvStore.getInstance()
                        .getString("post_config_filed")
                        ?: context.getString(com.zenlefen.kb_common.R.string.txt_post_withdrawn)
                tvLoading.text = postConfigFiled
            } else {
                // Start dot animation if not already running or if this is a new view
                if (currentLoadingView != tvLoading) {
                    // Rebinding the same view leaves the running cycle alone instead of restarting
                    // it from one dot.
                    startDotAnimation(tvLoading)
                }
            }
        } else {
            helper.setBackgroundResource(
                R.id.ll_left,
                R.drawable.shape_chat_item_auto_photo,
            )
            // A finished post stops the shared animation, even if it is running on another row's
            // view.
            stopDotAnimation()
            helper.setVisible(R.id.rl_content,true)
            helper.setGone(R.id.tv_loading, true)
            helper.getView<LottieAnimationView>(R.id.iv_heart).setAnimation("heart_auto.json")
            helper.getView<LottieAnimationView>(R.id.iv_heart).playAnimation()
            // Example: "Title\nA\nB" gives title "Title" and content "A\nB"; content with no
            // newline gives an empty body.
            val split = item.content.split("\n")
            // The title and content are set for every line count, as in the chat's PostPhotoProvider:
            // the first line is the title and any remaining lines form the content.
            if (split.size == 2) {
                val title = split[0]
                val content = split[1]
                helper.setText(R.id.tv_title, title)
                helper.setText(R.id.tv_content, content)
            } else {
                helper.setText(R.id.tv_title, split[0])
                helper.setText(R.id.tv_content, split.drop(1).joinToString("\n"))
            }
            val ivImage = helper.getView<ImageView>(R.id.iv_image)
            // Unlocked: full image, hidden price, and a dimmed, disabled unlock button with no
            // listener.
            if (item.imageUnlock) {
                helper.setVisible(R.id.ll_price, false)
                GlideUtil.loadImage(
                    item.imgContent,
                    ivImage,
                    com.zenlefen.kb_common.R.drawable.ic_img_default
                )
                val tvUnlock = helper.getView<TextView>(R.id.tv_unlock)
                tvUnlock.alpha = 0.4f
                tvUnlock.isEnabled = false
                tvUnlock.setOnClickListener(null)
            } else {
                // Locked images load through the blur loader, and the unlock button is enabled.
                GlideUtil.loadBlurImage(
                    item.imgContent,
                    ivImage,
                    15,
                    com.zenlefen.kb_common.R.drawable.ic_img_default
                )
                val tvUnlock = helper.getView<TextView>(R.id.tv_unlock)
                tvUnlock.alpha = 1f
                tvUnlock.isEnabled = true
                tvUnlock.setOnClickListener {
                    childViewClick.onUnlockImageClick(
                        item.imgContent, item.id, 2, item.imageId
                    )
                }
                // The price comes from the cached gem config's item of type 25. If no such item
                // exists, tv_price keeps whatever text the recycled view had.
                val gemsBean = MmkvStore.getInstance().getObject("config_gem", GemsBean::class.java)
                gemsBean?.let {
                    val find = gemsBean.items.find { it.type == 25 }
                    if (find != null) {
                        helper.setText(R.id.tv_price,context.getString(com.zenlefen.kb_common.R.string.txt_times_space_count_format,find.cost))
                    }
                }
            }
            // Tapping a locked image asks to unlock it. Tapping an unlocked one opens the
            // big-image screen with a one-item list at position 0.
            helper.getView<View>(R.id.iv_image).setOnClickListener {
                if (!item.imageUnlock) {
                    childViewClick.onUnlockImageClick(
                        item.imgContent, item.id, 2, item.imageId
                    )
                    return@setOnClickListener
                }
                ARouter.getInstance().build("/kb_chat/ui/BotBigImageActivity")
                    .withStringArrayList(
                        "ar_imagelist",
                        arrayListOf(item.imgContent)
                    )
                    .withInt(
                        "ar_position",
                        0
                    )
                    .navigation()
            }
        }
    }

    override fun convert(
        helper: BaseViewHolder,
        item: MessageBean,
        payloads: List<Any>
    ) {
        // Only the update_msg_time payload takes the light path that toggles the timestamp; any
        // other bind redraws the whole row.
        if (payloads.isNotEmpty() && payloads.contains("update_msg_time")) {
            helper.setVisible(R.id.tv_left_time, item.isClick)
        } else {
            convert(helper, item)
        }
    }
}
