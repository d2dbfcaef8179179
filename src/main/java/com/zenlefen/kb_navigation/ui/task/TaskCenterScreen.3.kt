package com.zenlefen.kb_navigation.ui.task

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_navigation.R

// Text style without the extra platform font padding.
private val NoFontPaddingTextStyle = TextStyle(
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * Only the regular weight is bundled, so any other weight requested with this family is matched or
 * synthesized from this one file.
 */
private val TaskCenterRobotoFontFamily = FontFamily(
    Font(com.zenlefen.kb_navigation.R.font.roboto_regular, FontWeight.Normal)
)
@Composable
private fun ClaimRewardBadge(
    rewardPoints: Int,
    modifier: Modifier = Modifier,
) {
    // The bottom-start corner is nearly square (1 versus 8), giving the badge a tab shape. The
    // minimum width keeps short values such as a single digit from shrinking the pill below 36.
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
        Image(
            painter = painterResource(id = com.zenlefen.kb_navigation.R.drawable.ic_land_god),
            contentDescription = null,
            modifier = Modifier.size(nineSdp(12)),
        )
        // Font padding is turned off and the line height is fixed at 14 for a 12 size, so the
        // number fits the 18-high badge after 2 of vertical padding on each side.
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
        // Drawn after the first image and before the check, so the filled circle covers the
        // land-god icon and the check mark sits on top. The circle fills whatever size the
        // caller's modifier gives the Box.
        Canvas(modifier = Modifier.fillMaxSize()) {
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
    doubleAdState: CheckInDoubleAdUiState,
    canCheckIn: Boolean,
    canDoubleAd: Boolean,
    isRewardClaimed: Boolean,
    onCheckIn: () -> Unit,
    onDoubleAd: () -> Unit,
) {
    TaskCardContainer(
        modifier = Modifier
            .height(nineSdp(185)),
    ) {
        val buttonEnabled = canCheckIn
        // Loading is tracked separately for each button: the check-in button follows state, the
        // double-ad button follows doubleAdState.
        val doubleAdLoading = doubleAdState == CheckInDoubleAdUiState.Loading
        val buttonLoading = state == CheckInUiState.Loading
        // The double-ad button is disabled while its ad is loading, so a second tap cannot start
        // another load.
        val secondaryButtonEnabled = canDoubleAd && !doubleAdLoading
        val secondaryButtonLoading = doubleAdLoading
        // The secondary action stays visible until the reward is claimed, and after that only
        // while a double-ad is still possible or the ad state is Claimable.
        val showSecondaryAction = !isRewardClaimed || canDoubleAd || doubleAdState is CheckInDoubleAdUiState.Claimable

        DailyCheckInCard(
            state = doubleAdState,
            buttonEnabled = buttonEnabled,
            secondaryButtonEnabled = secondaryButtonEnabled,
            buttonLoading = buttonLoading,
            secondaryButtonLoading = secondaryButtonLoading,
            canDoubleAd = canDoubleAd,
            isRewardClaimed = isRewardClaimed,
            showSecondaryAction = showSecondaryAction,
            onCheckIn = onCheckIn,
            onDoubleAd = onDoubleAd,
        )
    }
}
