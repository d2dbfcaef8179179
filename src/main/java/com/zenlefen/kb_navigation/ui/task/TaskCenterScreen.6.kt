package com.zenlefen.kb_navigation.ui.task

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_navigation.R

@Composable
private fun DailyTaskRow(
    state: DailyTaskUiState,
    action: TaskCenterAction?,
    onClick: () -> Unit,
    onSettingsVisible: () -> Unit
) {
    // A null action means nothing is in progress. The row counts as selected only when the pending
    // action targets its task code.
    val isSelected = action?.taskCode == state.code
    // Claiming is blocked while any action is pending, even one for another task, so only one
    // request runs at a time.
    val canClaim = action == null && state.isButtonEnabled
    // Keyed on the task code and action, so the "already reported" flag resets when this row shows
    // a different task or action, and the new settings task can report once more.
    val shownSettingsTask = remember(state.code, state.action) {
        mutableStateOf(false)
    }

    // Reports the notification settings task once, the first time it is laid out inside the root bounds.
    fun Modifier.emitWhenNotificationSettingsVisible(): Modifier {
        // Only the notification settings task gets a positioning callback. Other rows keep the
        // modifier chain unchanged.
        if (state.action != DailyTaskAction.NotificationSettings) {
            return this
        }
        return onGloballyPositioned { coordinates ->
            if (shownSettingsTask.value || !coordinates.isAttached) {
                return@onGloballyPositioned
            }

            val bounds = coordinates.boundsInRoot()
            val viewportHeight = coordinates.findRootCoordinates().size.height.toFloat()
            // Counts as visible when any part overlaps the root vertically. With a root height of
            // 2000, bounds from 1990 to 2070 count, but bounds starting at 2000 do not. Zero-size
            // bounds (not yet measured or collapsed) never count.
            val visible = bounds.width > 0f &&
                bounds.height > 0f &&
                bounds.bottom > 0f &&
                bounds.top < viewportHeight
            if (visible) {
                shownSettingsTask.value = true
                onSettingsVisible()
            }
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 76.nineSdp())
            .clip(RoundedCornerShape(8.nineSdp()))
            .background(TaskCenterColors.taskRowBackground)
            .padding(
                horizontal = 12.nineSdp(),
                vertical = 14.nineSdp()
            )
            .emitWhenNotificationSettingsVisible(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.nineSdp())
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(
                8.nineSdp()
            ),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = state.title,
                color = TaskCenterColors.textPrimary,
                fontSize = 14.nineSsp(),
                fontWeight = FontWeight.Normal,
                fontFamily = TaskCenterRobotoFontFamily,
                lineHeight = 16.nineSsp(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = NoFontPaddingTextStyle
            )
            TaskReward(
                rewardAmount = state.rewardAmount,
                hasRandomReward = state.hasRandomReward,
                showTotalReward = state.showTotalReward
            )
        }
        DailyTaskActionArea(
            state = state,
            isSelected = isSelected,
            canClaim = canClaim,
            onClick = onClick
        )
    }
}

@Composable
private fun DailyTasksCard(
    tasks: List<DailyTaskUiState>,
    action: TaskCenterAction?,
    onTaskClick: (DailyTaskUiState) -> Unit,
    onSettingsVisible: () -> Unit
) {
    TaskCardContainer {
        Text(
            text = stringResource(R.string.txt_daily_tasks),
            color = TaskCenterColors.textPrimary,
            fontSize = 16.nineSsp(),
            fontWeight = FontWeight.Medium,
            fontFamily = TaskCenterRobotoFontFamily,
            lineHeight = 20.nineSsp(),
            style = NoFontPaddingTextStyle
        )
        Spacer(Modifier.height(12.nineSdp()))
        Column(
            verticalArrangement = Arrangement.spacedBy(12.nineSdp()),
            horizontalAlignment = Alignment.Start
        ) {
            tasks.forEach { task ->
                val onTaskClickState = remember(onTaskClick, task) {
                    { onTaskClick(task) }
                }
                DailyTaskRow(
                    state = task,
                    action = action,
                    onClick = onTaskClickState,
                    onSettingsVisible = onSettingsVisible
                )
            }
        }
    }
}

/**
 * Weight and style pairs are matched to these font files. Requesting a combination not listed
 * falls back to the closest entry.
 */
private val TaskCenterRobotoFontFamily = FontFamily(
    Font(R.font.roboto_regular, FontWeight.Normal),
    Font(R.font.roboto_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.roboto_medium, FontWeight.Medium),
    Font(R.font.roboto_medium_italic, FontWeight.Medium, FontStyle.Italic),
    Font(R.font.roboto_semibold, FontWeight.SemiBold),
    Font(R.font.roboto_bold_italic, FontWeight.SemiBold, FontStyle.Italic),
)
/**
 * Without font padding, the explicit lineHeight alone sets text height, which keeps rows aligned
 * to the scaled sizes.
 */
private val NoFontPaddingTextStyle = TextStyle(
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)
