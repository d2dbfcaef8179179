package com.zenlefen.kb_navigation.ui.task

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_navigation.R

/**
 * Drops the platform's extra font padding so the fixed y offsets below place the text where their
 * numbers say.
 */
private val NoFontPaddingTextStyle = TextStyle(
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

// One day tile of the check-in row: gradient background, today's border,
// day number, reward amount and a check mark once claimed.
@Composable
private fun CheckInDayItem(
    state: CheckInDayUiState,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(nineSdp(8))
    // Dims the highlight gradient only once a highlighted day is claimed; a highlighted unclaimed
    // day keeps full strength (accent 0.60, neutral 0.20), a claimed one drops to 0.12 and 0.04.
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
    // Border shows only on today: full accent before claiming, 0.2 after; any other day gets alpha
    // 0 so no border modifier is added at all.
    val borderAlpha =
        when {
            !state.isToday -> 0f
            state.isClaimed -> 0.2f
            else -> 1f
        }
    // Order matters: the unclaimed-today case must be tested before isClaimed, so today reads 1,
    // any claimed day 0.2 and other unclaimed days 0.4.
    val dayNumberAlpha =
        when {
            state.isToday && state.isClaimed.not() -> 1f
            state.isClaimed -> 0.2f
            else -> 0.4f
        }
    val iconAlpha = if (state.isClaimed) 0.2f else 1f
    // Highlighted days show the reward in accent and bold; others use the gem colour at normal
    // weight.
    val rewardColor = if (state.isHighlight) TaskCenterColors.accent else TaskCenterColors.gem

    // Fixed height of 69; width comes from the caller's modifier, so the row decides how wide each
    // tile is.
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
            // Alpha on the column dims both the icon and the reward amount together once claimed.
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

        // The check mark sits in the outer Box, outside the clipped tile, so at offset x 8, y 22
        // it is not cut by the rounded clip and is drawn over the tile at full opacity.
        if (state.isClaimed) {
            ClaimedCheckIcon(
                modifier = Modifier
                    .offset(x = nineSdp(8), y = nineSdp(22))
                    .size(nineSdp(28))
            )
        }
    }
}
