/*
 * Binds a history chat row for a generated video. It works out the generation state and the chosen
 * successful version, then toggles the success, generating and failed panels, loads a cover, fills
 * a progress bar and wires the card tap to a video player route. State, versions and progress come
 * from helper functions that read the MessageBean. The chosen version decides both the cover image
 * and what the tap opens. The version-switching overlay and version navigation are kept hidden in
 * this view.
 */
package com.zenlefen.kb_project.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.GeneratedVideoState
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.util.GlideUtil

import kotlin.math.roundToInt

import com.alibaba.android.arouter.launcher.ARouter

class HistoryGeneratedVideoProvider : BaseItemProvider<MessageBean>() {

    override val itemViewType: Int
        get() = MessageType.GENERATED_VIDEO_MESSAGE.value

    override val layoutId: Int
        get() = R.layout.item_msg_generated_video

    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        val state = resolvedGeneratedVideoState(item)
        val versions = successfulGeneratedVideoVersions(item)
        // The record id on the media content takes priority; when it is null, empty or only
        // whitespace, the item's own selected task id is used instead.
        val selectedTaskId = item.mediaContent.videoGenerateRecordId.orEmpty()
            .ifBlank { item.selectedGeneratedVideoTaskId }
        val selectedIndex = selectedGeneratedVideoIndex(versions, selectedTaskId)
        // getOrNull turns any index outside the list into null, which then hides the video panel
        // and disables the tap.
        val selectedVersion = versions.getOrNull(selectedIndex)
        // A SUCCESS state with no matching version still shows no video.
        val showVideo = state == GeneratedVideoState.SUCCESS && selectedVersion != null
        val generating = state == GeneratedVideoState.GENERATING ||
            state == GeneratedVideoState.COMPLETING

        helper.setGone(R.id.fl_video_success, !showVideo)
        helper.setGone(R.id.ll_video_generating, !generating)
        helper.setGone(R.id.ll_video_failed, state != GeneratedVideoState.FAILED)
        helper.setGone(R.id.fl_video_switching, true)
        helper.setGone(R.id.ll_video_version_navigation, true)
        helper.setGone(R.id.iv_video_play, !showVideo)
        if (selectedVersion != null && showVideo) {
            val ivCover = helper.getView<ImageView>(R.id.iv_video_cover)
            // A blank cover URL falls back to grabbing a frame from the video URL itself.
            if (selectedVersion.coverUrl.isNotBlank()) {
                GlideUtil.loadImage(
                    selectedVersion.coverUrl,
                    ivCover,
                    R.drawable.shape_chat_video_card
                )
            } else {
                GlideUtil.loadVideoFrame(
                    selectedVersion.videoUrl,
                    ivCover,
                    R.drawable.shape_chat_video_card
                )
            }
        }

        // Without a recorded start time (zero or less) the bar stays at 0; otherwise the percent
        // is derived from both the wall clock and the time elapsed since boot.
        val progress = if (item.generatedVideoStartedAtMillis > 0L) {
            generatedVideoProgressPercent(
                item,
                System.currentTimeMillis(),
                android.os.SystemClock.elapsedRealtime()
            )
        } else {
            0f
        }
        // The percent is scaled by ten before rounding, so 42.37 becomes 424.
        helper.getView<ProgressBar>(R.id.pb_video_generation).progress =
            (progress * 10f).roundToInt()

        val flVideoCard = helper.getView<View>(R.id.fl_video_card)
        // Rows are recycled, so long-click and touch handlers from an earlier binding are cleared
        // here, and clicking is enabled only while a video is shown.
        flVideoCard.isLongClickable = false
        flVideoCard.setOnLongClickListener(null)
        flVideoCard.setOnTouchListener(null)
        flVideoCard.isClickable = showVideo
        flVideoCard.setOnClickListener(
            if (selectedVersion == null || !showVideo) null else View.OnClickListener {
                ARouter.getInstance().build("/kb_chat/ui/VideoPlayActivity")
                    .withString("ar_videourl_cover", selectedVersion.coverUrl)
                    .withString("ar_botid", item.botid)
                    .withString("ar_videourl", selectedVersion.videoUrl)
                    .navigation()
            }
        )
    }
}
