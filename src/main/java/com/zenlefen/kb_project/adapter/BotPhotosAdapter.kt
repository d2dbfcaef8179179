/*
 * Shows a grid of bot photos loaded by URL and manages one optional footer that offers more photos
 * in a free, paid or loading state. addFooter inflates and attaches the footer once and records
 * the state, price text and avatar. updateFooterState later changes those same fields. Both redraw
 * through updateFooterViewContent, which reads them. Footer taps go to onFooterClickListener with
 * the current state.
 */
package com.zenlefen.kb_project.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.bean.ImageBean
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_project.R
import androidx.core.content.ContextCompat

class BotPhotosAdapter(data: MutableList<ImageBean>?) :
    BaseQuickAdapter<ImageBean, BaseViewHolder>(R.layout.item_bot_photo, data) {

    companion object {
        const val STATE_FREE: Int = 1// 免费状态
        const val STATE_PAID: Int = 2 // 付费解锁状态
        const val STATE_LOADING: Int = 3 // 加载中状态
    }

    private var footerView: View? = null
    /**
     * Starts as STATE_LOADING, but addFooter accepts only FREE or PAID, so the loading look is
     * reached only through updateFooterState.
     */
    private var currentState: Int = STATE_LOADING
    private var payMessage: String = ""
    private var avatar: String = ""

    // 可选的点击回调，用于处理不同状态下的点击逻辑
    var onFooterClickListener: ((state: Int) -> Unit)? = null

    /**
     * 创建页脚视图。
     * 在这里加载布局文件，但不立即绑定数据。
     */
    private fun createFooterView(): View {
        // Inflating with a null parent means the root's layout_* attributes are not applied at
        // inflate time; addFooterView attaches the view afterwards.
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_bot_photo_footer, null)
        return view
    }

    /**
     * 根据当前状态更新页脚视图的 UI。
     * 这是核心的 UI 切换逻辑。
     */
    private fun updateFooterViewContent() {
        val headerView = footerView

        // Nothing is drawn before addFooter creates the view or after removeFooter clears it;
        // state set in between is only stored in the fields.
        if (headerView != null) {
            val tv_gem: TextView = headerView.findViewById(R.id.tv_gem)
            val iv_free: TextView = headerView.findViewById(R.id.iv_free)
            val rl_gacha: RelativeLayout = headerView.findViewById(R.id.rl_gacha)
            val iv_image: RoundedImageView = headerView.findViewById(R.id.iv_image)
            val lottieView: LottieAnimationView = headerView.findViewById(R.id.lottie_view)
            // The blurred avatar, at radius 20, is reloaded on every update whatever the state.
            GlideUtil.loadBlurImage(avatar, iv_image, 20, R.drawable.shape_default_image_greet)
            when (currentState) {
                STATE_FREE -> { // 免费
                    tv_gem.visibility = View.GONE
                    rl_gacha.visibility = View.VISIBLE
                    lottieView.visibility = View.GONE
                    // The free badge appears only for a logged-in user; the rest of the free
                    // layout is the same either way.
                    if (CheckUtil.isLogin()) {
                        iv_free.visibility = View.VISIBLE
                    } else {
                        iv_free.visibility = View.GONE
                    }
                }

                STATE_PAID -> { // 付费
                    val color: Int = ContextCompat.getColor(
                        headerView.getContext(),
                        R.color.yellow_fed32c
                    )
                    // The span below colors characters 0 to payMessage.length of this formatted
                    // text; with payMessage "120" that is indices 0 to 2.
                    val txt: CharSequence = headerView.context.getString(CommonR.string.txt_fantagems_amount_format, payMessage)
                    val string1: CharSequence = SpannableString(txt)
                    // 给钻石数量设置颜色
                    (string1 as SpannableString).setSpan(
                        ForegroundColorSpan(color),  // 前景色Span
                        0,
                        payMessage.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tv_gem.visibility = View.VISIBLE
                    tv_gem.text = string1
                    iv_free.visibility = View.GONE
                    rl_gacha.visibility = View.VISIBLE
                    lottieView.visibility = View.GONE
                }

                STATE_LOADING -> { // 加载中    没有点击
                    tv_gem.visibility = View.GONE
                    iv_free.visibility = View.GONE
                    rl_gacha.visibility = View.GONE
                    lottieView.visibility = View.VISIBLE
                    // Each redraw in the loading state sets the asset again and plays it in an
                    // endless loop.
                    lottieView.setAnimation("bot_photo_loading.json")
                    lottieView.repeatCount = LottieDrawable.INFINITE
                    lottieView.playAnimation()
                }
            }

            // 统一设置点击 Listener
            headerView.setOnClickListener {
                // currentState is read at tap time, so the listener reports the latest state after
                // updateFooterState, and taps while loading are dropped.
                if (currentState != STATE_LOADING) {
                    onFooterClickListener?.invoke(currentState)
                }
            }
        }
    }

    fun addFooter(state: Int, payMessage: String = "", mAvatar: String) {
        // Any other value, including STATE_LOADING, throws IllegalArgumentException before any
        // field changes.
        if (state !in listOf(STATE_FREE, STATE_PAID)) {
            throw IllegalArgumentException("Initial state must be FREE or PAID")
        }
        this.currentState = state
        this.payMessage = payMessage
        this.avatar = mAvatar
        // 创建并添加 Footer 视图（仅在第一次调用时）
        if (footerView == null) {
            footerView = createFooterView()
            addFooterView(footerView!!)
        }
        updateFooterViewContent()
    }

    /**
     * 从适配器中移除 Footer。
     */
    fun removeFooter() {
        // Clearing the reference lets the next addFooter inflate and attach a fresh footer instead
        // of reusing the removed one.
        footerView?.let {
            removeFooterView(it)
            footerView = null
        }
    }

    /**
     * 核心方法：更新页脚的状态。
     */
    fun updateFooterState(newState: Int, payMessage: String = this.payMessage, avatar: String = this.avatar) {
        // Omitted arguments keep the stored values. For example, updateFooterState(STATE_FREE)
        // keeps the earlier payMessage for a later switch back to PAID.
        this.currentState = newState
        this.payMessage = payMessage
        this.avatar = avatar
        // 更新 UI
        updateFooterViewContent()
    }

    override fun convert(holder: BaseViewHolder, item: ImageBean) {
        GlideUtil.loadImageBot(item.imageUrl, holder.getView(R.id.iv_image), R.drawable.ic_img_default)
    }
}
