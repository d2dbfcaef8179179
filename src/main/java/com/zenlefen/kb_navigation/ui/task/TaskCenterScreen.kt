/*
 * Renders the task centre page in Jetpack Compose from a TaskCenterUiState and sends every user
 * gesture back through the callback lambdas given to TaskCenterScreen. TaskCenterScreen lays out a
 * fixed top bar and a pull-to-refresh area holding a LazyColumn. TaskCenterContent adds the
 * check-in card, the daily tasks card and the banner carousel only when their part of the state is
 * non-null or non-empty. The state's activeAction is shared by both cards: while it is non-null
 * every check-in and task button is disabled, and the button whose action type or task code
 * matches it shows a spinner instead of its label. When isExpanded is true the page behind is
 * blurred and the notification permission dialog is drawn on top.
 */
package com.zenlefen.kb_navigation.ui.task

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Typeface
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zenlefen.kb_common.util.RemoteImage
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_common.widget.HomePullToRefreshIndicator
import com.zenlefen.kb_common.widget.NotificationPermissionPromptDialog
import com.zenlefen.kb_common.widget.NotificationPromptDesignBaseline
import com.zenlefen.kb_common.widget.StandardLoadingIndicator
import com.zenlefen.kb_navigation.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

private const val BANNER_INTERVAL_MS = 5_000L

private const val CHECK_IN_DAY_DEFAULT_LABEL_ALPHA = 0.4f

private const val CHECK_IN_DAY_CLAIMED_LABEL_ALPHA = 0.2f

private const val CHECK_IN_DAY_CLAIMED_CONTENT_ALPHA = 0.2f

/**
 * With includeFontPadding off, Android adds no extra padding above and below the glyphs, so the
 * lineHeight set on each Text decides its box height and the fixed-height rows below line up.
 */
private val NoFontPaddingTextStyle = TextStyle(
    platformStyle = PlatformTextStyle(
        includeFontPadding = false
    )
)

/**
 * Each weight used in this file (Normal, Medium, Bold) maps to its own font resource, so a Text
 * asking for one of these weights gets that exact face.
 */
private val TaskCenterRobotoFontFamily = FontFamily(
    Font(R.font.roboto_regular, FontWeight.Normal),
    Font(R.font.roboto_medium, FontWeight.Medium),
    Font(R.font.roboto_bold, FontWeight.Bold)
)

/**
 * Wraps a platform typeface looked up by family name with the italic style. The wrapping Typeface
 * constructor is deprecated, hence the suppression. The day label in CheckInDayItem is the only
 * Text that uses it.
 */
private val CheckInDayFontFamily = FontFamily(
    @Suppress("DEPRECATION")
    Typeface(
        android.graphics.Typeface.create("sans-serif-condensed", android.graphics.Typeface.ITALIC)
    )
)

private const val TASK_REWARD_GEM_INLINE_ID = "task-reward-gem"

private const val TASK_REWARD_GAP_INLINE_ID = "task-reward-gap"

/**
 * Shared by all four animations in CheckInActionButton, so background, content, border colour and
 * border width reach a new style together. For example, Primary to Neutral fades over 220 ms
 * instead of jumping.
 */
private const val CHECK_IN_ACTION_ANIMATION_MS = 220

/**
 * Pill-shaped, fixed-height button whose colours and border come from style. Each visual property
 * animates toward the style's target, so changing style cross-fades it. When enabled is false,
 * clicks are ignored but the style colours still show. isLoading swaps the label and reward for a
 * spinner in the content colour without changing the 40 height. A null rewardGems hides the reward
 * amount entirely.
 */
@Composable
private fun CheckInActionButton(
    text: String,
    rewardGems: Int?,
    enabled: Boolean,
    isLoading: Boolean,
    style: CheckInActionButtonStyle,
    horizontalPadding: Int = 20,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // animateColorAsState starts at the first target it sees and animates only on later changes,
    // so the first frame shows the style's colour without a fade-in.
    val animatedBackgroundColor by animateColorAsState(
        targetValue = style.backgroundColor,
        animationSpec = tween(
            durationMillis = CHECK_IN_ACTION_ANIMATION_MS
        ),
        label = "CheckInButtonBackground"
    )
    val animatedContentColor by animateColorAsState(
        targetValue = style.contentColor,
        animationSpec = tween(
            durationMillis = CHECK_IN_ACTION_ANIMATION_MS
        ),
        label = "CheckInButtonContent"
    )
    val animatedBorderColor by animateColorAsState(
        targetValue = style.borderColor,
        animationSpec = tween(
            durationMillis = CHECK_IN_ACTION_ANIMATION_MS
        ),
        label = "CheckInButtonBorder"
    )
    // Only Outline has a non-zero border. Animating the width lets the border grow in or shrink
    // away when the style switches to or from Outline.
    val animatedBorderWidth by animateDpAsState(
        targetValue = style.borderWidth(),
        animationSpec = tween(
            durationMillis = CHECK_IN_ACTION_ANIMATION_MS
        ),
        label = "CheckInButtonBorderWidth"
    )
    // One shape is used for both clip and border, so the border follows the same rounded outline
    // as the clipped background.
    val buttonShape = RoundedCornerShape(nineSdp(20))

    // Modifier order matters here: clip comes before background and clickable, so the fill and the
    // press ripple stay inside the rounded shape, and the border is drawn on top of the fill.
    Box(
        modifier = modifier
            .height(nineSdp(40))
            .clip(buttonShape)
            .background(animatedBackgroundColor)
            .border(
                width = animatedBorderWidth,
                color = animatedBorderColor,
                shape = buttonShape
            )
            .clickable(
                enabled = enabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // Replacing the content keeps the box at its fixed height, so the card does not jump while
        // an action runs. Clicks are still governed by enabled alone.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(nineSdp(18)),
                color = animatedContentColor,
                strokeWidth = nineSdp(2)
            )
        } else {
            Row(
                modifier = Modifier.padding(horizontal = nineSdp(horizontalPadding)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // softWrap off with one line and ellipsis means a long label is cut off on one
                // line and never makes the button taller.
                Text(
                    text = text,
                    color = animatedContentColor,
                    fontSize = nineSsp(14),
                    fontWeight = FontWeight.Medium,
                    fontFamily = TaskCenterRobotoFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = nineSsp(16),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = NoFontPaddingTextStyle
                )
                // The reward is drawn in the same animated content colour as the label, with a 16
                // icon and 2 spacing. For example, rewardGems = 30 shows the label, an 8 gap, the
                // icon and "30".
                rewardGems?.let {
                    Spacer(modifier = Modifier.width(nineSdp(8)))
                    RewardAmount(
                        it,
                        animatedContentColor,
                        16,
                        2
                    )
                }
            }
        }
    }
}

/**
 * Looks of the check-in card's buttons: Primary is filled in the accent colour, Outline has an
 * accent border on the card, Neutral is the greyed come-back-tomorrow state.
 */
private enum class CheckInActionButtonStyle(
    val backgroundColor: Color,
    val contentColor: Color,
    val borderColor: Color,
    private val borderDp: Int,
) {
    /**
     * Primary has no border (width 0), so its animated border width settles at 0.dp.
     */
    Primary(TaskCenterColors.accent, TaskCenterColors.buttonText, Color.Transparent, 0),
    Outline(Color.Transparent, TaskCenterColors.accent, TaskCenterColors.accent, 1),
    Neutral(TaskCenterColors.neutralButtonBackground, TaskCenterColors.textSecondary, Color.Transparent, 0);

    /**
     * Zero is returned as 0.dp directly; any other value goes through nineSdp. With the entries
     * above, only Outline reaches nineSdp(1).
     */
    @Composable
    fun borderWidth(): Dp = if (borderDp == 0) 0.dp else nineSdp(borderDp)
}

// Gap between the top bar and the first card.
@Composable
private fun TaskCenterTopGap() {
    Spacer(modifier = Modifier.height(nineSdp(8)))
}

// One day tile of the check-in row: gradient background, today's border,
// day number, reward amount and a check mark once claimed.
@Composable
private fun CheckInDayItem(
    state: CheckInDayUiState,
    modifier: Modifier = Modifier
) {
    // The same shape is used for the tile's clip and for today's border.
    val shape = RoundedCornerShape(nineSdp(8))
    // Only highlighted tiles fade once claimed: a claimed highlighted tile gets gradient alphas
    // 0.60 × 0.2 = 0.12 and 0.20 × 0.2 = 0.04. Non-highlighted tiles keep a flat 0.06 background
    // whatever their claim state.
    val claimedAlpha = if (state.isHighlight && state.isClaimed) 0.2f else 1f
    val backgroundBrush =
        if (state.isHighlight) {
            Brush.verticalGradient(
                colors = listOf(
                    TaskCenterColors.accent.copy(alpha = 0.60f * claimedAlpha),
                    TaskCenterColors.neutral.copy(alpha = 0.20f * claimedAlpha)
                )
            )
        } else {
            Brush.verticalGradient(
                colors = listOf(
                    TaskCenterColors.neutral.copy(alpha = 0.06f),
                    TaskCenterColors.neutral.copy(alpha = 0.06f)
                )
            )
        }
    // Only today's tile gets a border: full strength while unclaimed, 0.2 once claimed. Every
    // other day gets 0, which skips the border modifier entirely below.
    val borderAlpha =
        when {
            !state.isToday -> 0f
            state.isClaimed -> 0.2f
            else -> 1f
        }
    // Today's unclaimed label is fully opaque, any claimed day drops to 0.2, and every other day
    // sits at 0.4. For example, a claimed today falls through the first branch and gets 0.2.
    val dayNumberAlpha =
        when {
            state.isToday && state.isClaimed.not() -> 1f
            state.isClaimed -> 0.2f
            else -> 0.4f
        }
    // The icon and reward amount fade together to 0.2 once the day is claimed, whatever its
    // highlight state.
    val iconAlpha = if (state.isClaimed) 0.2f else 1f
    // Highlighted tiles show their reward in the accent colour and in bold; other tiles use the
    // gem colour at normal weight.
    val rewardColor = if (state.isHighlight) TaskCenterColors.accent else TaskCenterColors.gem

    // The outer box is not clipped, so the claimed check drawn over the tile is not cut by the
    // rounded tile shape.
    Box(
        modifier = modifier
            .height(nineSdp(69))
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(shape)
                .background(backgroundBrush)
                .then(
                    if (borderAlpha > 0f) {
                        Modifier.border(
                            width = nineSdp(1),
                            color = TaskCenterColors.accent.copy(alpha = borderAlpha),
                            shape = shape
                        )
                    } else {
                        Modifier
                    }
                )
        ) {
            // The label is pinned 8 below the tile top. fillMaxWidth with 4 horizontal padding
            // keeps it centred and lets long text ellipsize inside the tile.
            Text(
                text = stringResource(R.string.txt_day_number, state.dayNumber),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = nineSdp(8))
                    .fillMaxWidth()
                    .padding(horizontal = nineSdp(4))
                    .alpha(dayNumberAlpha),
                color = TaskCenterColors.textPrimary,
                fontSize = nineSsp(10),
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Normal,
                fontFamily = CheckInDayFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = nineSsp(12),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = NoFontPaddingTextStyle
            )
            // The icon and amount start 28 below the tile top, just under the day label, and fade
            // as a group through iconAlpha.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = nineSdp(28))
                    .alpha(iconAlpha),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_land_god),
                    contentDescription = null,
                    modifier = Modifier.size(nineSdp(16))
                )
                Spacer(modifier = Modifier.height(nineSdp(3)))
                Text(
                    text = state.rewardAmount.toString(),
                    color = rewardColor,
                    fontSize = nineSsp(12),
                    fontWeight = if (state.isHighlight) FontWeight.Bold else FontWeight.Normal,
                    fontFamily = TaskCenterRobotoFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = nineSsp(14),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = NoFontPaddingTextStyle
                )
            }
        }

        // Drawn after the tile so it sits on top. It is placed by an offset from the tile's
        // top-left corner (8 across, 22 down), not by centring.
        if (state.isClaimed) {
            ClaimedCheckIcon(
                modifier = Modifier
                    .offset(x = nineSdp(8), y = nineSdp(22))
                    .size(nineSdp(28))
            )
        }
    }
}

/**
 * Small pill, at least 36 wide and 18 tall, showing the icon and a points number. Its bottom-start
 * corner is nearly square (1) while the other three are rounded (8). DailyTaskActionArea places it
 * above the Claim button.
 */
@Composable
private fun ClaimRewardBadge(
    rewardPoints: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .widthIn(min = nineSdp(36))
            .height(nineSdp(18))
            .clip(
                RoundedCornerShape(
                    topStart = nineSdp(8),
                    topEnd = nineSdp(8),
                    bottomEnd = nineSdp(8),
                    bottomStart = nineSdp(1),
                ),
            )
            .background(TaskCenterColors.rewardBadgeBackground)
            .padding(
                horizontal = nineSdp(4),
                vertical = nineSdp(2),
            ),
        horizontalArrangement = Arrangement.spacedBy(nineSdp(2)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This is the same R class as the import, written out in full; the drawable matches the
        // one used by the day tiles.
        Image(
            painter = painterResource(id = com.zenlefen.kb_navigation.R.drawable.ic_land_god),
            contentDescription = null,
            modifier = Modifier.size(nineSdp(12)),
        )
        Text(
            text = rewardPoints.toString(),
            color = TaskCenterColors.buttonText,
            fontSize = nineSsp(12),
            fontWeight = FontWeight.Normal,
            fontFamily = TaskCenterRobotoFontFamily,
            lineHeight = nineSsp(14),
            maxLines = 1,
            style = NoFontPaddingTextStyle,
        )
    }
}

/**
 * Children of a Box draw in order. The 16 icon is drawn first, then a circle filling the whole box
 * in claimedCheckBackground over it, then the 12 check image on top.
 */
@Composable
private fun ClaimedCheckIcon(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_land_god),
            contentDescription = null,
            modifier = Modifier.size(nineSdp(16)),
        )
        Canvas(modifier = Modifier.fillMaxSize()) {
            // With no radius or centre given, drawCircle uses half the smaller side around the box
            // centre. At the 28 size used by CheckInDayItem, that gives radius 14, filling the
            // box.
            drawCircle(color = TaskCenterColors.claimedCheckBackground)
        }
        Image(
            painter = painterResource(id = R.drawable.ic_task_center_claimed_check),
            contentDescription = null,
            modifier = Modifier.size(nineSdp(12)),
        )
    }
}

@Composable
private fun DailyCheckInCard(
    state: CheckInUiState,
    checkInDoubleAdState: CheckInDoubleAdUiState,
    hasActiveAction: Boolean,
    isCheckInActive: Boolean,
    isCheckInDoubleAdActive: Boolean,
    onCheckInClick: () -> Unit,
    onCheckInDoubleAdClick: () -> Unit,
) {
    // The card has a fixed 185 height, so its content must fit. The given values add up as: title
    // 20 + gap 12 + day row 69 + gap 12 + action row 40 = 153, plus 16 padding top and bottom =
    // 185. Adding anything taller will overflow.
    TaskCardContainer(
        modifier = Modifier
            .height(nineSdp(185)),
    ) {
        // Loading is tracked separately for each button: the check-in button follows its own
        // action, the double-ad button follows the double-ad action; any running action blocks both.
        dailyCheckInCardContent(
            doubleAdState = checkInDoubleAdState,
            checkInState = state,
            checkInBusy = hasActiveAction,
            checkInLoading = isCheckInActive,
            checkInDoubleLoading = isCheckInDoubleAdActive,
            onClaimDailyCheckIn = onCheckInClick,
            onOpenCheckInDoubleAd = onCheckInDoubleAdClick,
        )
    }
}

/**
 * Lays out the title, the row of day tiles and one of three action areas. The areas are an empty
 * slot while the double-ad state is still unresolved, a two-button row when the ad doubling is
 * offered, or a single check-in button.
 */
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
    // The ad button is offered only while today's check-in is still possible, so it disappears
    // along with the check-in itself.
    val showDoubleAdAction = doubleAdState.canShow && checkInState.canCheckIn

    // A blank title from the state falls back to the plain check-in string.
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
        // Every tile has weight 1, so the days share the row width equally after the 3 gaps. With
        // n days there are n − 1 gaps.
        checkInState.days.forEach { day ->
            CheckInDayItem(
                state = day,
                modifier = Modifier.weight(1f)
            )
        }
    }

    Spacer(modifier = Modifier.height(12.nineSdp()))
    // This branch is tested first, so while check-in is possible nothing appears until the ad
    // state is known. That stops a single button from showing and then being swapped for two. Once
    // checked in, this branch no longer applies and the single button shows whatever the ad state
    // is.
    if (checkInState.canCheckIn && !doubleAdState.isResolved) {
        // Empty slot with the action row's height until the double-ad state is resolved
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.nineSdp())
        )
    } else if (showDoubleAdAction) {
        // The watch-ad reward comes from the double-ad state, with today's check-in amount passed
        // in as the argument.
        val currentDoubleAmount = doubleAdState.rewardAmountOr(checkInState.todayRewardAmount)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.nineSdp()),
            horizontalArrangement = Arrangement.spacedBy(8.nineSdp()),
            verticalAlignment = Alignment.Top
        ) {
            // The plain-claim button is an Outline pill at least 112 wide, showing today's reward
            // only when it is above 0. The Primary ad button beside it takes the rest of the width
            // through weight. Both buttons are disabled while any action runs, but each shows only
            // its own spinner.
            CheckInActionButton(
                text = stringResource(R.string.task_center_get),
                rewardGems = checkInState.todayRewardAmount.takeIf { it > 0 },
                enabled = !checkInBusy,
                isLoading = checkInLoading,
                style = CheckInActionButtonStyle.Outline,
                horizontalPadding = 8,
                onClick = onClaimDailyCheckIn,
                modifier = Modifier.widthIn(min = 112.nineSdp())
            )
            CheckInActionButton(
                text = stringResource(R.string.task_center_watch_ad_get),
                rewardGems = currentDoubleAmount,
                enabled = !checkInBusy,
                isLoading = checkInDoubleLoading,
                style = CheckInActionButtonStyle.Primary,
                horizontalPadding = 8,
                onClick = onOpenCheckInDoubleAd,
                modifier = Modifier.weight(1f)
            )
        }
    } else {
        // Label and style follow isCheckedIn: checked in gives the Neutral come-back label,
        // otherwise the Primary check-in label. Clicks are allowed only when canCheckIn is true
        // and no action runs. The reward is shown only when buttonRewardAmount is above 0, and the
        // default 20 horizontal padding applies.
        CheckInActionButton(
            text = if (checkInState.isCheckedIn) {
                stringResource(R.string.task_center_come_back_tomorrow_for)
            } else {
                stringResource(R.string.txt_check_in)
            },
            rewardGems = checkInState.buttonRewardAmount.takeIf { it > 0 },
            enabled = checkInState.canCheckIn && !checkInBusy,
            isLoading = checkInLoading,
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

/**
 * For a Claim action with a positive claimable amount, wraps the button in a taller box with the
 * reward badge above it. Any other action, or a Claim amount of 0 or less, returns the bare button
 * early.
 */
@Composable
private fun DailyTaskActionArea(
    state: DailyTaskUiState,
    isSelected: Boolean,
    canClaim: Boolean,
    onClick: () -> Unit
) {
    val badgeAmount = state.claimableRewardAmount
        .takeIf { state.action == DailyTaskAction.Claim && it > 0 }
    if (badgeAmount == null) {
        DailyTaskActionButton(
            state = state,
            showProgress = isSelected,
            enabled = canClaim,
            onClick = onClick
        )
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
        // The button sits at the box's bottom end. Geometry: the box is 45 tall and shifted up 8,
        // so its centre is 8 above the row centre. The 28 button's centre ends up 45/2 − 8 − 14 =
        // 0.5 below the row centre, almost where a badge-less button would be. The offset does not
        // change layout size.
        DailyTaskActionButton(
            state = state,
            showProgress = isSelected,
            enabled = canClaim,
            onClick = onClick,
            modifier = Modifier.align(Alignment.BottomEnd)
        )
        // The badge occupies 2 to 20 from the box top and the button 17 to 45, so the badge
        // overlaps the button's top edge by 3 and is drawn over it because it comes later.
        ClaimRewardBadge(
            rewardPoints = badgeAmount,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(y = 2.nineSdp())
        )
    }
}

@Composable
private fun DailyTaskActionButton(
    state: DailyTaskUiState,
    showProgress: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Completed tasks always show the done label, whatever the state's own label says.
    val buttonLabel = if (state.action == DailyTaskAction.Done) {
        stringResource(R.string.txt_done)
    } else {
        // A blank label from the state falls back to a string chosen by action. Go and
        // NotificationSettings share the go label. The when is used as a value, so every
        // DailyTaskAction entry must be listed, including Done, which the outer if already
        // handles.
        state.buttonLabel.ifBlank {
            when (state.action) {
                DailyTaskAction.Done -> stringResource(R.string.txt_done)
                DailyTaskAction.Go, DailyTaskAction.NotificationSettings -> stringResource(R.string.txt_go)
                DailyTaskAction.Ongoing -> stringResource(R.string.task_notification_ongoing)
                DailyTaskAction.Claim -> stringResource(R.string.txt_claim_now)
                DailyTaskAction.WatchAd -> stringResource(R.string.task_center_watch)
            }
        }
    }
    val shape = RoundedCornerShape(20.nineSdp())
    // Claim gets a transparent background because its whole look is painted in drawBehind below.
    // Ongoing and Done share the greyed neutral look.
    val background = when (state.action) {
        DailyTaskAction.Ongoing, DailyTaskAction.Done -> TaskCenterColors.neutralButtonBackground
        DailyTaskAction.Claim -> Color.Transparent
        DailyTaskAction.Go,
        DailyTaskAction.NotificationSettings,
        DailyTaskAction.WatchAd,
        -> TaskCenterColors.accent
    }
    val contentColor = when (state.action) {
        DailyTaskAction.Ongoing, DailyTaskAction.Done -> TaskCenterColors.textSecondary
        DailyTaskAction.Claim -> TaskCenterColors.claimButtonText
        DailyTaskAction.Go,
        DailyTaskAction.NotificationSettings,
        DailyTaskAction.WatchAd,
        -> TaskCenterColors.buttonText
    }
    // These sizes are resolved here, during composition, so the draw lambda below only converts
    // them to pixels with toPx.
    val borderWidth = 1.nineSdp()
    val topInsetHeight = 12.nineSdp()
    val bottomInsetHeight = 8.nineSdp()

    // The button is 28 tall and at least 72 wide; it grows wider with its label because no maximum
    // is set.
    Box(
        modifier = modifier
            .widthIn(min = 72.nineSdp())
            .height(28.nineSdp())
            .then(
                if (state.action == DailyTaskAction.Claim) {
                    // Four rounded rects are painted, each over the previous: an orange fill, a
                    // gradient stroke border, a glow over the bottom 8, and a shade over the top
                    // 12. The outer clip keeps all four inside the pill.
                    Modifier
                        .clip(shape)
                        .drawBehind {
                            // A radius of half the height turns the rect into a full pill. For
                            // example, a 28 px tall button gets radius 14 px.
                            val cornerRadius = CornerRadius(size.height / 2f, size.height / 2f)
                            // A stroke is centred on its path, so the rect is inset by half the
                            // stroke width to keep the whole stroke inside the bounds. With a 2 px
                            // stroke: topLeft (1, 1), size (w − 2, h − 2) and radius (h − 2) / 2,
                            // which puts the outer edge of the stroke on the pill outline.
                            val borderInset = borderWidth.toPx() / 2f
                            drawRoundRect(
                                color = TaskCenterColors.claimButtonBackground,
                                topLeft = Offset.Zero,
                                size = size,
                                cornerRadius = cornerRadius,
                            )
                            drawRoundRect(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        TaskCenterColors.claimButtonBorderTop,
                                        TaskCenterColors.claimButtonBorderBottom,
                                    ),
                                    startY = 0f,
                                    endY = size.height,
                                ),
                                topLeft = Offset(borderInset, borderInset),
                                size = Size(
                                    size.width - borderWidth.toPx(),
                                    size.height - borderWidth.toPx(),
                                ),
                                cornerRadius = CornerRadius(
                                    (size.height - borderWidth.toPx()) / 2f,
                                    (size.height - borderWidth.toPx()) / 2f,
                                ),
                                style = Stroke(width = borderWidth.toPx()),
                            )
                            // Outside startY..endY the gradient keeps its end colours. Everything
                            // above the last 8 is transparent, so only the bottom strip is tinted.
                            drawRoundRect(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        Color.Transparent,
                                        TaskCenterColors.claimButtonBottomInset,
                                    ),
                                    startY = size.height - bottomInsetHeight.toPx(),
                                    endY = size.height,
                                ),
                                topLeft = Offset.Zero,
                                size = size,
                                cornerRadius = cornerRadius,
                            )
                            // The reverse of the bottom glow: the tint runs from the top edge and
                            // fades out by 12, and everything below stays transparent.
                            drawRoundRect(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        TaskCenterColors.claimButtonTopInset,
                                        Color.Transparent,
                                    ),
                                    startY = 0f,
                                    endY = topInsetHeight.toPx(),
                                ),
                                topLeft = Offset.Zero,
                                size = size,
                                cornerRadius = cornerRadius,
                            )
                        }
                } else {
                    Modifier
                        .clip(shape)
                        .background(background)
                },
            )
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 10.nineSdp()),
        contentAlignment = Alignment.Center,
    ) {
        // The spinner follows selection alone, not enabled. Only the row whose code matches the
        // active action's taskCode shows it, and the fixed 28 height stops the row from jumping.
        if (showProgress) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.nineSdp()),
                color = contentColor,
                strokeWidth = 2.nineSdp(),
            )
        } else {
            // The label clips instead of ellipsizing on one line; the button's width comes from
            // the label, with 72 as the minimum.
            Text(
                text = buttonLabel,
                color = contentColor,
                fontSize = 14.nineSsp(),
                fontWeight = FontWeight.Medium,
                fontFamily = TaskCenterRobotoFontFamily,
                maxLines = 1,
                overflow = TextOverflow.Clip,
                textAlign = TextAlign.Center,
                lineHeight = 16.nineSsp(),
                style = NoFontPaddingTextStyle,
            )
        }
    }
}

/**
 * One task row with a title, reward line and action area. Whether it is selected and whether it
 * can be clicked are both derived from the shared active action.
 */
@Composable
private fun DailyTaskRow(
    state: DailyTaskUiState,
    action: TaskCenterAction?,
    onClick: () -> Unit,
    onSettingsVisible: () -> Unit
) {
    // Compares the active action's taskCode with this row's code; a null action gives null on the
    // left.
    val isSelected = action?.taskCode == state.code
    // Any running action locks every row, not just the selected one, so only one task action can
    // be in flight from this list.
    val canClaim = action == null && state.isButtonEnabled
    // The remember keys are the task code and action, so the reported flag resets to false if
    // either changes. A task that switches to NotificationSettings again can then be reported
    // again.
    val shownSettingsTask = remember(state.code, state.action) {
        mutableStateOf(false)
    }

    // Reports the notification settings task once, the first time it is laid out inside the root bounds.
    fun Modifier.emitWhenNotificationSettingsVisible(): Modifier {
        // Rows with any other action get no position callback at all.
        if (state.action != DailyTaskAction.NotificationSettings) {
            return this
        }
        return onGloballyPositioned { coordinates ->
            if (shownSettingsTask.value || !coordinates.isAttached) {
                return@onGloballyPositioned
            }

            // boundsInRoot is clipped by the parent layouts, so a row scrolled outside the list
            // reports zero width or height and fails the first checks. For example, with a 2000
            // root height, a row at top 1950 and bottom 2100 counts as visible, but one at top
            // 2100 does not.
            val bounds = coordinates.boundsInRoot()
            val viewportHeight = coordinates.findRootCoordinates().size.height.toFloat()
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

    // The visibility modifier is applied after the padding, so it measures the padded content
    // area. Any visible part of that area is enough to report.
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
        // The text column takes all the width the action area leaves. A long title wraps to at
        // most two lines and then ellipsizes.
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
            // The prefix is shown for random rewards, and showTotalReward switches the amount to
            // the formatted total string.
            TaskReward(
                reward = state.rewardAmount,
                showPrefix = state.hasRandomReward,
                showTotal = state.showTotalReward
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
            // The lambda is remembered per task and callback. The same instance is passed while
            // both keys stay equal, and a new one is made when either changes. Rows are not keyed,
            // so remembered values follow position in the list.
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
 * A plain 70 image with a click handler and no text. TaskCenterScreen positions it and blurs it.
 */
@Composable
private fun MoreGemsFloatingButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResource(R.drawable.ic_more_gems),
        contentDescription = null,
        modifier = modifier
            .size(70.nineSdp())
            .clickable { onClick() }
    )
}

/**
 * Fixed-height 16 row of the reward icon and amount. iconSize and spacing are passed in as nineSdp
 * units; CheckInActionButton uses 16 and 2. The amount never wraps and is clipped if it runs out
 * of room.
 */
@Composable
private fun RewardAmount(amount: Int, color: Color, iconSize: Int, spacing: Int) {
    Row(
        modifier = Modifier.height(16.nineSdp()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spacing.nineSdp())
    ) {
        Image(painter = painterResource(R.drawable.ic_land_god), contentDescription = null, modifier = Modifier.size(iconSize.nineSdp()))
        Text(
            text = amount.toString(), color = color, fontSize = 14.nineSsp(), fontWeight = FontWeight.Medium,
            fontFamily = TaskCenterRobotoFontFamily,
            lineHeight = 16.nineSsp(), maxLines = 1, overflow = TextOverflow.Clip,
            softWrap = false, style = NoFontPaddingTextStyle
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TaskBannerCarousel(banners: List<TaskBannerUiState>, onBannerClick: (TaskBannerUiState) -> Unit) {
    // The page count is a lambda reading banners.size, so the pager picks up the current list size
    // on each read.
    val pagerState = rememberPagerState(pageCount = { banners.size })
    // Auto-advance to the next banner every 5 seconds, wrapping around at the end.
    LaunchedEffect(banners.size) {
        // With zero or one banner there is nothing to rotate, so the effect ends at once.
        if (banners.size > 1) {
            delay(5_000)
            while (true) {
                // Wraps with modulo. For example, with 3 banners on page 2, next is (2 + 1) % 3 =
                // 0, and the pager animates back to the first page.
                val next = (pagerState.currentPage + 1) % banners.size
                try {
                    pagerState.animateScrollToPage(next)
                } catch (e: CancellationException) {
                    // A user drag can interrupt the scroll; keep looping unless this effect itself ended.
                    ensureActive()
                }
                // The delay starts after the scroll finishes, so the real interval is 5 seconds
                // plus the scroll animation time.
                delay(5_000)
            }
        }
    }
    // Clipping the container rounds the corners of every page as it slides, not only the page at
    // rest.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.nineSdp())
            .height(134.nineSdp())
            .clip(RoundedCornerShape(10.nineSdp()))
    ) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            TaskBannerPage(banners = banners, onBannerClick = onBannerClick, page = page)
        }
        if (banners.size > 1) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 12.nineSdp(), bottom = 10.nineSdp()),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(4.nineSdp())
            ) {
                // One indicator per banner. The current page draws as a wider 14 × 5 accent pill
                // and the rest as 5 × 5 translucent white dots; the 100 radius makes each fully
                // rounded.
                repeat(banners.size) { index ->
                    Box(
                        modifier = Modifier
                            .size(if (index == pagerState.currentPage) 14.nineSdp() else 5.nineSdp(), 5.nineSdp())
                            .clip(RoundedCornerShape(100.nineSdp()))
                            .background(if (index == pagerState.currentPage) TaskCenterColors.accent else Color.White.copy(alpha = 0.45f))
                    )
                }
            }
        }
    }
}

/**
 * Indexes banners by page, so page must stay within the list. The pager's page count comes from
 * the same list size. The whole image is the click target, and the same default drawable is passed
 * as placeholder, error and fallback.
 */
@Composable
private fun PagerScope.TaskBannerPage(
    banners: List<TaskBannerUiState>,
    onBannerClick: (TaskBannerUiState) -> Unit,
    page: Int,
) {
    val banner = banners[page]
        RemoteImage(
            url = banner.imageUrl,
            modifier = Modifier
                .fillMaxSize()
                .clickable { onBannerClick(banner) },
            cornerRadius = 10.nineSdp(),
            placeholderRes = R.drawable.ic_banner_default,
            errorRes = R.drawable.ic_banner_default,
            fallbackRes = R.drawable.ic_banner_default,
        )
}

/**
 * Card frame shared by both cards. Order: the outer 16 horizontal margin comes first, then the
 * caller's modifier, then the rounded clip and background, then 16 inner padding. A height given
 * by the caller, like the check-in card's 185, therefore includes the inner padding but not the
 * margin.
 */
@Composable
private fun TaskCardContainer(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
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

/**
 * Builds the scrolling list. Fixed item keys keep each card's identity, and its remembered state,
 * when other cards appear or disappear. The 150 bottom padding lets the last card scroll clear of
 * the floating gems button, which sits 62 up and is 70 tall.
 */
@Composable
private fun TaskCenterContent(
    state: TaskCenterUiState,
    onCheckInClick: () -> Unit,
    onCheckInAdClick: () -> Unit,
    onTaskClick: (DailyTaskUiState) -> Unit,
    onTaskListVisible: () -> Unit,
    onBannerClick: (TaskBannerUiState) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 150.nineSdp()),
    ) {
        item(key = "top-gap") {
            TaskCenterTopGap()
        }

        // The check-in card exists only when checkIn is non-null.
        state.checkIn?.let { checkIn ->
            item(key = "check-in") {
                // All three flags come from one activeAction. For example, an action of type
                // CheckInDoubleAd gives busy = true, check-in loading = false and double-ad
                // loading = true.
                DailyCheckInCard(
                    state = checkIn,
                    checkInDoubleAdState = state.checkInDoubleAd,
                    hasActiveAction = state.activeAction != null,
                    isCheckInActive = state.activeAction?.type == TaskCenterActionType.CheckIn,
                    isCheckInDoubleAdActive = state.activeAction?.type == TaskCenterActionType.CheckInDoubleAd,
                    onCheckInClick = onCheckInClick,
                    onCheckInDoubleAdClick = onCheckInAdClick,
                )
            }
        }

        // The gap above the card sits inside the same item, so it disappears together with the
        // card when the list is empty.
        if (state.dailyTasks.isNotEmpty()) {
            item(key = "task-card") {
                Spacer(modifier = Modifier.height(12.nineSdp()))
                DailyTasksCard(
                    tasks = state.dailyTasks,
                    action = state.activeAction,
                    onTaskClick = onTaskClick,
                    onSettingsVisible = onTaskListVisible,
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

private fun bannerPageCount(banners: List<TaskBannerUiState>): Int {
    return banners.size
}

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
    // isRefreshing comes only from the state, so the refresh indicator stays until the state
    // reports the refresh finished, not when the gesture ends.
    val pullToRefreshState = rememberPullToRefreshState()
    val isRefreshing = state.isRefreshing
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TaskCenterColors.pageBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // The blur wraps only the top bar and the list. The floating button and loading indicator
        // get their own blur below, and the dialog drawn last is not blurred.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .blur(if (isExpanded) 6.nineSdp() else 0.nineSdp()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The top bar sits outside the refresh box, so it stays fixed while the list is
            // pulled.
            TaskTopBar(onBackClick)
            // weight 1 gives the refresh area all the height left under the top bar. Its custom
            // indicator is a 36 × 60 box centred at the top.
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
        // Anchored to the bottom end above the navigation bar, then moved 12 in from the end and
        // 62 up. This is the space the list's 150 bottom padding keeps clear.
        val baseMoreGemsModifier = Modifier
            .align(Alignment.BottomEnd)
            .navigationBarsPadding()
            .padding(end = 12.nineSdp(), bottom = 62.nineSdp())
        MoreGemsFloatingButton(
            onMoreGemsClick,
            baseMoreGemsModifier.blur(radius = if (isExpanded) 6.nineSdp() else 0.nineSdp())
        )

        // The full-page spinner appears only when nothing is on screen yet. A reload over existing
        // content relies on the pull-to-refresh indicator instead.
        if (state.isLoading && !state.hasContent) {
            StandardLoadingIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .blur(radius = if (isExpanded) 6.nineSdp() else 0.nineSdp())
                    .size(50.nineSdp())
            )
        }
        // Drawn last in the Box so it sits above everything. The same isExpanded flag turns on the
        // blur behind it.
        if (isExpanded) {
            NotificationPermissionPromptDialog(
                title = stringResource(R.string.task_notification_prompt_title),
                description = stringResource(R.string.task_notification_prompt_description),
                primaryButtonText = stringResource(R.string.txt_go_to_settings),
                secondaryButtonText = stringResource(R.string.txt_push_notification_not_now),
                designBaseline = NotificationPromptDesignBaseline.New390,
                onGoSettings = onNotificationPromptGoSettings,
                onDismiss = onNotificationPromptDismiss,
            )
        }
    }
}

/**
 * Builds one line of text: an optional "up to" prefix and a 4-wide gap, a 16 gem image, another
 * gap, then the amount. For example, showPrefix with reward 50 and no total gives the prefix, gap,
 * gem, gap and "50". The gem colour applies to the text runs only; the inline image keeps its own
 * colours.
 */
@Composable
private fun TaskReward(
    reward: Int,
    showPrefix: Boolean,
    showTotal: Boolean,
) {
    val prefix = if (showPrefix) {
        stringResource(R.string.task_center_reward_up_to_prefix)
    } else {
        ""
    }
    val total = if (showTotal) {
        // With showTotal, the reward is formatted into the total string resource; otherwise the
        // raw number is shown.
        stringResource(R.string.task_center_reward_total, reward)
    } else {
        reward.toString()
    }
    // Each appendInlineContent id must match a key in the inlineContent map below, or no content
    // is drawn for that placeholder.
    val annotatedText = buildAnnotatedString {
        if (showPrefix) {
            append(prefix)
            appendInlineContent(TaskRewardGapId, " ")
        }
        appendInlineContent(TaskRewardGemId, " ")
        appendInlineContent(TaskRewardGapId, " ")
        append(total)
    }
    Text(
        text = annotatedText,
        color = TaskCenterColors.gem,
        fontSize = nineSsp(14),
        fontWeight = FontWeight.Medium,
        fontFamily = TaskCenterRobotoFontFamily,
        lineHeight = nineSsp(16),
        overflow = TextOverflow.Clip,
        maxLines = 1,
        inlineContent = mapOf(
            TaskRewardGemId to InlineTextContent(
                placeholder = Placeholder(
                    width = nineSsp(16),
                    height = nineSsp(16),
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                ),
            ) {
                // The placeholder is sized in text units (16 × 16), so the gem scales with the
                // text, and Fit keeps the image's aspect inside it.
                Image(
                    painter = painterResource(R.drawable.ic_gems),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.fillMaxSize(),
                )
            },
            TaskRewardGapId to InlineTextContent(
                placeholder = Placeholder(
                    width = nineSsp(4),
                    height = nineSsp(1),
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                ),
            ) {
                // The gap is an empty 4-wide placeholder, used for spacing that does not depend on
                // the width of a space character.
                Spacer(modifier = Modifier.fillMaxSize())
            },
        ),
        style = NoFontPaddingTextStyle,
    )
}

@Composable
private fun TaskTag(
    text: String,
) {
    val tagShape = RoundedCornerShape(nineSdp(100))
    Box(
        modifier = Modifier
            .height(nineSdp(15))
            .clip(tagShape)
            .background(TaskCenterColors.accent)
            .padding(horizontal = nineSdp(7)),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = TaskCenterColors.buttonText,
            fontSize = nineSsp(10),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Top bar that reserves the status bar inset itself: the height is 44 plus the inset, and the top
 * padding pushes the 44-tall content below the status bar. Example: a 24 dp inset gives a 68 box
 * with the back icon and title centred in the lower 44.
 */
@Composable
private fun TaskTopBar(
    onBackClick: () -> Unit,
) {
    // The status bar inset is read in pixels and converted to dp with the current density.
    val statusBarHeight = with(LocalDensity.current) {
        WindowInsets.statusBars.getTop(this).toDp()
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(nineSdp(44) + statusBarHeight)
            .padding(top = statusBarHeight),
        contentAlignment = Alignment.TopStart,
    ) {
        // clickable comes after size, so the touch area is only the 20 icon; the 16 start padding
        // is outside it. An unspecified tint keeps the drawable's own colours.
        Icon(
            painter = painterResource(R.drawable.ic_white_back),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = nineSdp(16))
                .size(nineSdp(20))
                .clickable(onClick = onBackClick),
            tint = Color.Unspecified,
        )
        Text(
            text = stringResource(R.string.txt_tasks),
            modifier = Modifier.align(Alignment.Center),
            color = TaskCenterColors.textPrimary,
            fontSize = nineSsp(16),
            fontWeight = FontWeight.Medium,
            fontFamily = TaskCenterRobotoFontFamily,
            lineHeight = nineSsp(32),
            style = NoFontPaddingTextStyle,
        )
    }
}

/**
 * These ids are the shared keys between the annotated string and the inline content map in
 * TaskReward.
 */
private const val TaskRewardGemId = "task-reward-gem"
private const val TaskRewardGapId = "task-reward-gap"

/**
 * Shared palette for every composable in this file. Color(Long) reads each literal as ARGB, so the
 * first two hex digits after 0x are the alpha.
 */
private object TaskCenterColors {
    val pageBackground = Color(0xFF161718)
    val cardBackground = Color(0xFF222124)
    val claimedCheckBackground = Color(0xCC222124)
    val taskRowBackground = Color(0x0F9F9EAA)
    val neutral = Color(0xFF9F9EAA)
    val neutralButtonBackground = Color(0x269F9EAA)
    val claimButtonBackground = Color(0xFFE77C17)
    val claimButtonText = Color(0xFFF5F5F5)
    val claimButtonBorderTop = Color(0xFFFED32C)
    val claimButtonBorderBottom = Color(0xFFFFEA98)
    val claimButtonTopInset = Color(0x66F43D00)
    val claimButtonBottomInset = Color(0x99FED32C)
    val rewardBadgeBackground = Color(0xFFF5F5F5)
    val textPrimary = Color(0xFFF5F5F5)
    val textSecondary = Color(0xFF9F9EAA)
    val gem = Color(0xFFD8C5FF)
    val accent = Color(0xFFFED32C)
    val buttonText = Color(0xFF0C0C0C)
}

