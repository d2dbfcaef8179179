package com.zenlefen.kb_home.ui.adapter

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.util.GlideImageLoadResult
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.HomePageVariant
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.widget.AlignedCropImageView
import com.zenlefen.kb_common.widget.FlowLayout
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.tracking.HomeImageLoadSummary
import com.zenlefen.kb_home.tracking.HomeImageLoadTracker
import com.zenlefen.kb_home.tracking.HomeImageTerminalState
import com.zenlefen.kb_home.tracking.HomeImageTrackTarget
import com.google.android.material.shape.ShapeAppearanceModel

class BotAdapter(
    data: MutableList<BotBean>?,
    private val homePageVariant: HomePageVariant = HomePageVariant.CONTROL,
) : BaseQuickAdapter<BotBean, BaseViewHolder>(
    if (homePageVariant.usesExperimentLayout) {
        R.layout.item_bot_record_experiment
    } else {
        R.layout.item_bot_record
    },
    data
) {

    private var footerView: View? = null
    private var imageLoadTracker: HomeImageLoadTracker? = null
    private var imageTrackTargetKeys = emptySet<String>()

    var onFirstScreenImagesLoaded: ((HomeImageLoadSummary) -> Unit)? = null

    private var cachedShapeModel: ShapeAppearanceModel? = null

    override fun getDefItemViewType(position: Int): Int {
        // Positions past the data list belong to the footer.
        if (position >= data.size) {
            return TYPE_FOOTER
        }
        return TYPE_ITEM
    }

    /**
     * 添加底部视图
     */
    fun addFooterViewIfNeeded() {
        // The footer is added at most once. Removing it resets the field, so it can be added again
        // later.
        if (footerView != null) {
            return
        }
        footerView = LayoutInflater.from(context).inflate(R.layout.item_bot_footer, null)
        addFooterView(footerView!!)
    }

    /**
     * 移除底部视图
     */
    fun removeFooterViewIfNeeded() {
        footerView?.let { removeFooterView(it) }
        footerView = null
    }

    fun resetImageTrack(targets: List<HomeImageTrackTarget>, deadlineMs: Long) {
        // The keys keep the targets' order, and duplicate ids collapse into one.
        imageTrackTargetKeys = targets.mapTo(linkedSetOf()) { it.key }
        imageLoadTracker = HomeImageLoadTracker(targets = targets, deadlineMs = deadlineMs)
    }

    fun timeoutImageTrack() {
        // This does nothing when tracking already finished or was never started.
        val summary = imageLoadTracker?.timeoutPending() ?: return
        finishImageTrack(summary)
    }

    // The keys and tracker are cleared before the callback runs. Later binds then never report
    // again, and the summary is delivered at most once per reset.
    private fun finishImageTrack(summary: HomeImageLoadSummary) {
        imageTrackTargetKeys = emptySet()
        imageLoadTracker = null
        onFirstScreenImagesLoaded?.invoke(summary)
    }

    override fun convert(holder: BaseViewHolder, item: BotBean) {
        if (item.showLanding) {
            val blinkRes = if (homePageVariant.usesExperimentLayout) {
                R.drawable.shape_home_bot_experiment_landing_bg
            } else {
                R.drawable.shape_bot_landing_bg
            }
            holder.setBackgroundResource(R.id.landing_bg, blinkRes)
            startBlinkAnimation(holder.getView(R.id.landing_bg))
        } else {
            // Holders are recycled, so the landing background must be cleared for items that do
            // not show it.
            holder.setBackgroundResource(R.id.landing_bg, R.color.color_transparent)
        }
        // An item with id "0" shows only the pro image and hides the record card and tag. The rest
        // of the binding is skipped.
        if (item.id == "0") {
            holder.setGone(R.id.tv_tag, true)
            holder.getView<RoundedImageView>(R.id.iv_image_pro).visibility = View.VISIBLE
            holder.getView<RelativeLayout>(R.id.rl_record).visibility = View.GONE
        } else {
            val iv = holder.getView<AlignedCropImageView>(R.id.iv_image)
            // The shape model is built once and shared by every item. This holds because the
            // variant, and so the radius, is fixed for the life of the adapter.
            if (cachedShapeModel == null) {
                val appearanceModel = iv.shapeAppearanceModel.toBuilder()
                val radius = context.resources.getDimension(
                    if (homePageVariant.usesExperimentLayout) R.dimen.sw390_8dp else R.dimen.sw_16dp
                )
                if (homePageVariant.usesExperimentLayout) {
                    appearanceModel.setAllCornerSizes(radius + 1f)
                } else {
                    appearanceModel.setTopLeftCornerSize(radius).setTopRightCornerSize(radius).setBottomRightCornerSize(0f).setBottomLeftCornerSize(0f)
                }
                cachedShapeModel = appearanceModel.build()
            }
            iv.shapeAppearanceModel = cachedShapeModel!!
            holder.getView<RoundedImageView>(R.id.iv_image_pro).visibility = View.GONE
            holder.getView<RelativeLayout>(R.id.rl_record).visibility = View.VISIBLE
            holder.setText(R.id.tv_introduce, item.introduce)
            holder.setText(R.id.tv_nickname, item.characterName)
            if (homePageVariant.usesExperimentLayout) {
                holder.setGone(R.id.tv_tag, true)
                bindExperimentCard(holder, item, iv)
            } else {
                holder.setText(R.id.tv_messages, StringUtil.formatNumber(item.messages))
                holder.setVisible(R.id.tv_tag, StringUtil.isValidString(item.label))
                if (StringUtil.isValidString(item.label)) {
                    holder.setText(R.id.tv_tag, item.label)
                }
            }
            // An item without a valid cover falls back to its avatar.
            val coverUrl = if (StringUtil.isValidString(item.cover)) item.cover else item.avatar
            // Only ids passed to resetImageTrack report their load result. Every other item loads
            // without a callback.
            val shouldTrackLoad = imageTrackTargetKeys.contains(item.id)
            if (StringUtil.isValidString(coverUrl)) {
                loadCoverImage(
                    url = coverUrl.toString(),
                    imageView = iv,
                    onLoadFinished = if (shouldTrackLoad) {
                        { result -> onImageTrackLoaded(item.id, result) }
                    } else {
                        null
                    },
                )
            } else {
                GlideUtil.loadImage(CommonR.drawable.ic_img_default, iv)
                // With no usable URL there is nothing to load, so the item is recorded as a
                // failure right away. Otherwise the tracker would wait until the deadline.
                if (shouldTrackLoad) onImageTrackLoaded(item.id, GlideImageLoadResult.FAILURE)
            }
            if (!homePageVariant.usesExperimentLayout) {
                bindControlRoleTags(holder, item)
            }
        }
    }

    private fun loadCoverImage(
        url: String,
        imageView: AlignedCropImageView,
        onLoadFinished: ((GlideImageLoadResult) -> Unit)? = null,
    ) {
        val resources = imageView.resources
        val spacing = resources.getDimensionPixelSize(R.dimen.sw390_4dp)
        val screenWidth = resources.displayMetrics.widthPixels
        // Fallback width for a two-column grid, used when the view is not yet measured. With a
        // 1080 px screen and 12 px spacing it is (1080 - 24) / 2 - 24 = 504 px. It is clamped to
        // at least 1 so the image request never gets a zero or negative size.
        val fallbackWidth = ((screenWidth - spacing * 2) / 2 - spacing * 2)
            .coerceAtLeast(1)
        // Width and height read 0 before the first layout pass, so only positive values are
        // trusted. Height then falls back to the layout params and finally to a fixed dimension.
        val targetWidth = imageView.width.takeIf { it > 0 } ?: fallbackWidth
        val targetHeight = imageView.height.takeIf { it > 0 }
            ?: imageView.layoutParams.height.takeIf { it > 0 }
            ?: resources.getDimensionPixelSize(R.dimen.sw_226dp)
        GlideUtil.loadCoverImage(
            url = url,
            imageView = imageView,
            placeholderResId = CommonR.drawable.ic_img_default,
            targetWidth = targetWidth,
            targetHeight = targetHeight,
            onLoadFinished = onLoadFinished,
        )
    }

    private fun onImageTrackLoaded(botId: String, result: GlideImageLoadResult) {
        val terminalState = when (result) {
            GlideImageLoadResult.SUCCESS -> HomeImageTerminalState.SUCCESS
            GlideImageLoadResult.FAILURE -> HomeImageTerminalState.FAILURE
        }
        // record returns null while targets are still pending; only the result that completes the
        // set finishes tracking. After finish or timeout the tracker is null, so late loads are
        // ignored.
        val summary = imageLoadTracker?.record(
            itemId = botId,
            state = terminalState,
            elapsedRealtimeMs = SystemClock.elapsedRealtime(),
        ) ?: return
        finishImageTrack(summary)
    }

    private fun bindControlRoleTags(holder: BaseViewHolder, item: BotBean) {
        val flowView = holder.getView<FlowLayout>(R.id.flowlayout)
        val roleTagList = item.roleTagDTOS
        if (roleTagList == null || roleTagList.isEmpty()) {
            // Recycled holders keep tag views from earlier items. They are hidden rather than
            // removed, so they can be reused on the next bind.
            repeat(flowView.childCount) { flowView.getChildAt(it).visibility = View.GONE }
            return
        }
        val childCount = flowView.childCount
        roleTagList.forEachIndexed { index, tag ->
            val child = if (index < childCount) {
                flowView.getChildAt(index).also { it.visibility = View.VISIBLE }
            } else {
                LayoutInflater.from(holder.itemView.context)
                    .inflate(R.layout.item_bot_personal_home, flowView, false)
                    .also(flowView::addView)
            }
            child.findViewById<TextView>(R.id.tv_personal).text = tag.tagName
        }
        // Hides leftover children when this item has fewer tags than the previous one bound here.
        for (index in roleTagList.size until childCount) {
            flowView.getChildAt(index).visibility = View.GONE
        }
    }

    private fun bindExperimentCard(holder: BaseViewHolder, item: BotBean, imageView: AlignedCropImageView) {
        val topHeightRes = when (homePageVariant) {
            HomePageVariant.TREATMENT_2 -> R.dimen.sw390_250dp
            else -> R.dimen.sw390_320dp
        }
        updateHeight(holder.getView(R.id.rl_record), topHeightRes)
        updateHeight(imageView, topHeightRes)
        // Each bind replaces the composable content with this item's message count.
        holder.getView<ComposeView>(R.id.cv_chat_count).setContent {
            ChatCountBadge(messages = StringUtil.formatNumber(item.messages))
        }
        // Emoji and modifier symbols, variation selectors and joiners are stripped first, then
        // leading '#' and spaces. For example "#😀 cute " becomes "cute" and is shown as "#cute".
        // Tags that end up empty are dropped.
        val roleTags = item.roleTagDTOS.orEmpty().asSequence()
            .map { it.tagName.orEmpty().replace(ROLE_TAG_SYMBOL_REGEX, "").trim().trimStart('#').trim() }
            .filter { it.isNotEmpty() }
            .joinToString(" ") { "#$it" }
        holder.setText(R.id.tv_role_tags, roleTags)
        // The tag line is hidden when no tag survives cleaning.
        holder.setGone(R.id.tv_role_tags, roleTags.isEmpty())
    }

    private fun updateHeight(view: View, heightRes: Int) {
        val targetHeight = view.resources.getDimensionPixelSize(heightRes)
        // Skips setting layout params when the height already matches, so rebinding does not
        // request a new layout.
        if (view.layoutParams.height == targetHeight) return
        val params = view.layoutParams
        params.height = targetHeight
        view.layoutParams = params
    }

    private fun startBlinkAnimation(target: View) {
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.duration = 500
        // Seven repeats give eight passes of 500 ms, 4 s in all. With REVERSE the alpha goes 0→1,
        // 1→0, and so on.
        animator.repeatCount = 8 - 1
        animator.repeatMode = ValueAnimator.REVERSE
        animator.addUpdateListener { anim ->
            target.alpha = anim.animatedValue as Float
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            // onAnimationEnd also fires after a cancel, so the landing background always ends
            // fully transparent.
            override fun onAnimationEnd(animation: Animator) { target.alpha = 0f }
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        animator.start()
    }

    companion object {
        /**
         * 角色标签文字中要去掉的符号
         */
        private val ROLE_TAG_SYMBOL_REGEX = Regex("[\\p{So}\\p{Sk}\\uFE0F\\u200D]")

        /**
         * 子項類型
         */
        const val TYPE_ITEM = 0
        const val TYPE_FOOTER = 1
    }
}
