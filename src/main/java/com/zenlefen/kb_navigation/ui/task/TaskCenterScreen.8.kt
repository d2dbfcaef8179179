package com.zenlefen.kb_navigation.ui.task

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.zenlefen.kb_common.util.RemoteImage
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_navigation.R

@Composable
private fun PagerScope.TaskBannerPage(
    banners: List<TaskBannerUiState>,
    onBannerClick: (TaskBannerUiState) -> Unit,
    page: Int,
) {
    // Indexes without a bounds check, so page must stay below banners.size or this throws.
    val banner = banners[page]
        RemoteImage(
            imageUrl = banner.imageUrl,
            modifier = Modifier
                .fillMaxSize()
                .clickable { onBannerClick(banner) },
            cornerRadius = 10.nineSdp(),
            placeholderResId = R.drawable.ic_banner_default,
            errorResId = R.drawable.ic_banner_default,
            fallbackResId = R.drawable.ic_banner_default,
        )
}

@Composable
private fun TaskCardContainer(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Caller's modifier goes after the outer width and horizontal inset, but before the clip,
    // background and inner padding, so extra outer spacing lands outside the rounded card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.nineSdp())
            .then(modifier)
            .clip(RoundedCornerShape(16.nineSdp()))
            .background(TaskCenterColors.cardBackground)
            .padding(16.nineSdp()),
        content = content,
    )
}

@Composable
private fun TaskCenterContent(
    state: TaskCenterUiState,
    onCheckInClick: () -> Unit,
    onCheckInDoubleAdClick: () -> Unit,
    onDailyTaskClick: (DailyTaskUiState) -> Unit,
    onDailyTasksMore: () -> Unit,
    onBannerClick: (TaskBannerUiState) -> Unit,
) {
    // Bottom padding of 150 leaves the last item scrollable clear of content drawn over the bottom
    // of the screen.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 150.nineSdp()),
    ) {
        // Stable string keys let the list keep each section's state when sections before it appear
        // or disappear.
        item(key = "top-gap") {
            TaskCenterTopGap()
        }

        // The check-in item is left out entirely when checkIn is null, rather than drawn empty.
        state.checkIn?.let { checkIn ->
            item(key = "check-in") {
                DailyCheckInCard(
                    state = checkIn,
                    checkInDoubleAdState = state.checkInDoubleAd,
                    hasActiveAction = state.activeAction != null,
                    isCheckInActive = state.activeAction?.type == TaskCenterActionType.CheckIn,
                    isCheckInDoubleAdActive = state.activeAction?.type == TaskCenterActionType.CheckInDoubleAd,
                    onCheckInClick = onCheckInClick,
                    onCheckInDoubleAdClick = onCheckInDoubleAdClick,
                )
            }
        }

        if (state.dailyTasks.isNotEmpty()) {
            item(key = "task-card") {
                // The gap sits inside the keyed item, so it disappears together with the card when
                // there are no tasks.
                Spacer(modifier = Modifier.height(12.nineSdp()))
                DailyTasksCard(
                    tasks = state.dailyTasks,
                    activeAction = state.activeAction,
                    onDailyTaskClick = onDailyTaskClick,
                    onViewAllClick = onDailyTasksMore,
                )
            }
        }

        if (state.banners.isNotEmpty()) {
            item(key = "banner") {
                Spacer(modifier = Modifier.height(12.nineSdp()))
                TaskBannerCarousel(
                    banners = state.banners,
                    onBannerClick = onBannerClick,
                )
            }
        }
    }
}

/**
 * Gives one pager page per banner, so an empty list yields zero pages.
 */
private fun bannerPageCount(banners: List<TaskBannerUiState>): Int {
    return banners.size
}
