package com.zenlefen.kb_navigation.ui.task

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_navigation.R

/**
 * Turning off font padding keeps text boxes to the given line height, so the fixed row heights
 * line up across devices.
 */
private val NoFontPaddingTextStyle = androidx.compose.ui.text.TextStyle(
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * Both weights point to the same regular font file.
 */
private val TaskCenterRobotoFontFamily = FontFamily(
    Font(
        resId = R.font.roboto_regular,
        weight = FontWeight.Normal
    ),
    Font(
        resId = R.font.roboto_regular,
        weight = FontWeight.Medium
    )
)

private object TaskCenterColors {
    val profileCardTop = Color(0xFFDCFBFB)
    val profileCardBottom = Color(0xFFFCF8FC)
    val profileDashedStroke = Color(0xFF80B4F5)
    val profileAvatarStroke = Color(0xFF44CBC7)
    val historyProfit = Color(0xFFFFB900)
    val textPrimary = Color(0xFF101010)
    val textSecondary = Color(0xFF666666)
    val textWarning = Color(0xFFFF6A00)
    val textMuted = Color(0xFF999999)
    val dateText = Color(0xFF999999)
    val rewardText = Color(0xFFFF16AC)
    val rewardTextPressed = Color(0xFFF55118)
    val rewardBadge = Color(0xFFFF4463)
    val todayIcon = Color(0xFF36EEFF)
    val todayDateText = Color.White
}

@Composable
private fun ColumnScope.dailyCheckInCardContent(
    doubleAdState: CheckInDoubleAdUiState,
    checkInState: CheckInUiState,
    checkInBusy: Boolean,
    checkInLoading: Boolean,
    checkInDoubleLoading: Boolean,
    onClaimDailyCheckIn: () -> Unit,
    onOpenCheckInDoubleAd: () -> Unit
) {
    // The two-button row needs both a showable double ad and an open check-in; if either is false
    // the single full-width button is used instead.
    val showDoubleAdAction = doubleAdState.canShow && checkInState.canCheckIn

    Text(
        text = checkInState.title.ifBlank { stringResource(R.string.txt_check_in) },
        color = TaskCenterColors.textPrimary,
        fontSize = 16.nineSsp(),
        fontWeight = FontWeight.Medium,
        fontFamily = TaskCenterRobotoFontFamily,
        lineHeight = 20.nineSsp(),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = NoFontPaddingTextStyle
    )
    Spacer(modifier = Modifier.height(12.nineSdp()))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(69.nineSdp()),
        horizontalArrangement = Arrangement.spacedBy(3.nineSdp()),
        verticalAlignment = Alignment.Top
    ) {
        // Each day gets weight 1, so the days share the row width equally whatever their number;
        // an empty list leaves the row blank but still 69 units tall.
        checkInState.days.forEach { day ->
            CheckInDayItem(
                day = day,
                modifier = Modifier.weight(1f)
            )
        }
    }

    Spacer(modifier = Modifier.height(12.nineSdp()))
    // Shown only while the user can still check in and the double-ad state is unresolved; the
    // fixed 40-unit spacer keeps the card height steady so the layout does not jump when the
    // buttons appear.
    if (checkInState.canCheckIn && !doubleAdState.isResolved) {
        // Empty slot with the action row's height until the double-ad state is resolved
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.nineSdp())
        )
    } else if (showDoubleAdAction) {
        // Amount for the ad button comes from the double-ad state, falling back to today's plain
        // reward amount.
        val currentDoubleAmount = rewardAmountOr(doubleAdState, checkInState.todayRewardAmount)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.nineSdp()),
            horizontalArrangement = Arrangement.spacedBy(8.nineSdp()),
            verticalAlignment = Alignment.Top
        ) {
            CheckInActionButton(
                text = stringResource(R.string.task_center_get),
                amount = checkInState.todayRewardAmount.takeIf { it > 0 },
                enabled = !checkInBusy,
                loading = checkInLoading,
                style = CheckInActionButtonStyle.Outline,
                count = 8,
                onClick = onClaimDailyCheckIn,
                modifier = Modifier.widthIn(min = 112.nineSdp())
            )
            CheckInActionButton(
                text = stringResource(R.string.task_center_watch_ad_get),
                amount = currentDoubleAmount,
                enabled = !checkInBusy,
                loading = checkInDoubleLoading,
                style = CheckInActionButtonStyle.Primary,
                count = 8,
                onClick = onOpenCheckInDoubleAd,
                modifier = Modifier.weight(1f)
            )
        }
    } else {
        CheckInActionButton(
            text = if (checkInState.isCheckedIn) {
                stringResource(R.string.task_center_come_back_tomorrow_for)
            } else {
                stringResource(R.string.txt_check_in)
            },
            amount = checkInState.buttonRewardAmount.takeIf { it > 0 },
            enabled = checkInState.canCheckIn && !checkInBusy,
            loading = checkInLoading,
            style = if (checkInState.isCheckedIn) {
                CheckInActionButtonStyle.Neutral
            } else {
                CheckInActionButtonStyle.Primary
            },
            onClick = onClaimDailyCheckIn,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun DailyTaskActionArea(
    state: DailyTaskUiState,
    busy: Boolean,
    checkInBusy: Boolean,
    onAction: () -> Unit
) {
    // A badge amount exists only for a Claim action with a positive reward; otherwise it stays
    // null and the plain button is drawn.
    val badgeAmount = state.claimableRewardAmount
        .takeIf { state.action == DailyTaskAction.Claim && it > 0 }
    if (badgeAmount == null) {
        DailyTaskActionButton(
            state = state,
            busy = busy,
            checkInBusy = checkInBusy,
            onAction = onAction
        )
        // Early return keeps the plain button free of the raised box and its offset.
        return
    }

    // Raised box so the reward badge can sit above the button's top edge
    Box(
        modifier = Modifier
            .widthIn(min = 72.nineSdp())
            .height(45.nineSdp())
            .offset(y = (-8).nineSdp()),
        contentAlignment = Alignment.TopStart
    ) {
        // Button is pinned to the bottom end so the top of the box is left free for the badge.
        DailyTaskActionButton(
            state = state,
            busy = busy,
            checkInBusy = checkInBusy,
            onAction = onAction,
            modifier = Modifier.align(Alignment.BottomEnd)
        )
        // Declared after the button so it is drawn on top of it; the small downward offset lets it
        // overlap the button's top edge.
        ClaimRewardBadge(
            amount = badgeAmount,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(y = 2.nineSdp())
        )
    }
}
