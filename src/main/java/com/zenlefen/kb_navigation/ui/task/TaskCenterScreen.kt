package com.zenlefen.kb_navigation.ui.task

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Typeface
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp

/**
 * Five seconds between banner changes.
 */
private const val BANNER_INTERVAL_MS = 5_000L

private const val CHECK_IN_DAY_DEFAULT_LABEL_ALPHA = 0.4f

private const val CHECK_IN_DAY_CLAIMED_LABEL_ALPHA = 0.2f

private const val CHECK_IN_DAY_CLAIMED_CONTENT_ALPHA = 0.2f

/**
 * Drops the platform's extra font padding so text sits centered within the fixed line heights used
 * here.
 */
private val NoFontPaddingTextStyle = TextStyle(
    platformStyle = PlatformTextStyle(
        includeFontPadding = false
    )
)

private val TaskCenterRobotoFontFamily = FontFamily(
    Font(R.font.roboto_regular, FontWeight.Normal),
    Font(R.font.roboto_medium, FontWeight.Medium),
    Font(R.font.roboto_bold, FontWeight.Bold)
)

private val CheckInDayFontFamily = FontFamily(
    @Suppress("DEPRECATION")
    Typeface(
        android.graphics.Typeface.create("sans-serif-condensed", android.graphics.Typeface.ITALIC)
    )
)

private const val TASK_REWARD_GEM_INLINE_ID = "task-reward-gem"

private const val TASK_REWARD_GAP_INLINE_ID = "task-reward-gap"

private const val CHECK_IN_ACTION_ANIMATION_MS = 220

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
    // All four style properties animate with the same duration, so a style change fades
    // background, content, border color and border width together instead of snapping.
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
    // Border width is animated too, so a style with no border can shrink its outline to zero
    // smoothly rather than jumping.
    val animatedBorderWidth by animateDpAsState(
        targetValue = style.borderWidth(),
        animationSpec = tween(
            durationMillis = CHECK_IN_ACTION_ANIMATION_MS
        ),
        label = "CheckInButtonBorderWidth"
    )
    val buttonShape = RoundedCornerShape(nineSdp(20))

    // Clip comes before background and border so the fill and the ripple from clickable stay
    // inside the same rounded shape the border is drawn on.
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
        // While loading, the spinner replaces the label and reward, but clickability still follows
        // only enabled, so callers must pass enabled = false to block repeat taps during loading.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(nineSdp(18)),
                color = animatedContentColor,
                strokeWidth = nineSdp(2)
            )
        } else {
            // horizontalPadding is in the same scaled units as nineSdp, so the default of 20
            // matches the 20 corner radius.
            Row(
                modifier = Modifier.padding(horizontal = nineSdp(horizontalPadding)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Kept to one unwrapped line with an ellipsis so long labels cannot push the
                // 40-high button taller or squeeze the reward amount out.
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
                // The reward amount and its 8 spacer appear only when rewardGems is non-null; a
                // value of zero still shows the amount.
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
