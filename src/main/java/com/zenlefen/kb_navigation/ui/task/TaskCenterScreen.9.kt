package com.zenlefen.kb_navigation.ui.task

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.res.stringResource
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.widget.HomePullToRefreshIndicator
import com.zenlefen.kb_common.widget.NotificationPermissionPromptDialog
import com.zenlefen.kb_common.widget.NotificationPromptDesignBaseline
import com.zenlefen.kb_common.widget.StandardLoadingIndicator
import com.zenlefen.kb_navigation.R

// The task centre page: its pull-to-refresh area, the floating gems button, the loading
// indicator and the notification permission prompt, which blurs the page behind it.
@Composable
fun TaskCenterScreen(
    state: TaskCenterUiState,
    isExpanded: Boolean,
    onBackClick: () -> Unit,
    onRefresh: () -> Unit,
    onCheckInClick: () -> Unit,
    onCheckInAdClick: () -> Unit,
    onTaskClick: (DailyTaskUiState) -> Unit,
    onBannerClick: (TaskBannerUiState) -> Unit,
    onMoreGemsClick: () -> Unit,
    onNotificationPromptGoSettings: () -> Unit,
    onNotificationTaskVisible: () -> Unit,
    onNotificationPromptDismiss: () -> Unit,
) {
    // Hoisted so the same state drives both PullToRefreshBox and its custom indicator.
    val pullToRefreshState = rememberPullToRefreshState()
    val isRefreshing = state.isRefreshing
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TaskCenterColors.pageBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // A zero radius leaves the page sharp; 6 is applied to every blurred layer so they all
        // soften evenly behind the prompt.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .blur(if (isExpanded) 6.nineSdp() else 0.nineSdp()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TaskTopBar(onBackClick)
            PullToRefreshBox(
                modifier = Modifier.weight(1f),
                isRefreshing = isRefreshing,
                onRefresh = onRefresh,
                state = pullToRefreshState,
                indicator = {
                    HomePullToRefreshIndicator(
                        state = pullToRefreshState,
                        isRefreshing = isRefreshing,
                        modifier = Modifier
                            .align(alignment = Alignment.TopCenter)
                            .size(width = 36.nineSdp(), height = 60.nineSdp())
                    )
                }
            ) {
                // Task-list visibility is forwarded as the notification-task callback, so the
                // screen learns when the notification task has been shown.
                TaskCenterContent(
                    state = state,
                    onCheckInClick = onCheckInClick,
                    onCheckInAdClick = onCheckInAdClick,
                    onTaskClick = onTaskClick,
                    onTaskListVisible = onNotificationTaskVisible,
                    onBannerClick = onBannerClick,
                )
            }
        }
        // BottomEnd plus the navigation bar inset keeps the button clear of the system bar; the
        // extra bottom padding lifts it above the page's lower edge.
        val baseMoreGemsModifier = Modifier
            .align(Alignment.BottomEnd)
            .navigationBarsPadding()
            .padding(end = 12.nineSdp(), bottom = 62.nineSdp())
        // The button is a sibling of the Column, not inside it, so the Column's blur does not
        // reach it and it takes its own matching radius.
        MoreGemsFloatingButton(
            onMoreGemsClick,
            baseMoreGemsModifier.blur(radius = if (isExpanded) 6.nineSdp() else 0.nineSdp())
        )

        // The spinner appears only for a load with nothing yet to show; once content exists, a
        // reload is signalled by the pull-to-refresh indicator instead of covering the page.
        if (state.isLoading && !state.hasContent) {
            StandardLoadingIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .blur(radius = if (isExpanded) 6.nineSdp() else 0.nineSdp())
                    .size(50.nineSdp())
            )
        }
        // Drawn last, so the prompt sits above every other child of the Box; it shows only while
        // isExpanded is true, the same flag that blurs everything beneath it.
        if (isExpanded) {
            NotificationPermissionPromptDialog(
                title = stringResource(R.string.task_notification_prompt_title),
                description = stringResource(R.string.task_notification_prompt_description),
                goToSettingsText = stringResource(R.string.txt_go_to_settings),
                notNowText = stringResource(R.string.txt_push_notification_not_now),
                designBaseline = NotificationPromptDesignBaseline.New390,
                onGoToSettingsClick = onNotificationPromptGoSettings,
                onNotNowClick = onNotificationPromptDismiss,
            )
        }
    }
}
