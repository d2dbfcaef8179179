package com.zenlefen.kb_navigation.ui.task

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_navigation.R

/**
 * Font padding is turned off so the text sits centred in the fixed-height button without extra
 * space above and below.
 */
private val NoFontPaddingTextStyle = TextStyle(
    platformStyle = PlatformTextStyle(includeFontPadding = false),
)

private val TaskCenterRobotoFontFamily = FontFamily(
    Font(R.font.roboto_regular, weight = FontWeight.Normal),
    Font(R.font.roboto_medium, weight = FontWeight.Medium),
    Font(R.font.roboto_bold, weight = FontWeight.Bold),
)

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
        // A blank label from the state falls back to a default per action; the Done branch here is
        // never reached, because Done is handled above.
        state.buttonLabel.ifBlank {
            when (state.action) {
                DailyTaskAction.Done -> stringResource(R.string.txt_done)
                // NotificationSettings shares the Go label, background and text colour, so both
                // look identical.
                DailyTaskAction.Go, DailyTaskAction.NotificationSettings -> stringResource(R.string.txt_go)
                DailyTaskAction.Ongoing -> stringResource(R.string.task_notification_ongoing)
                DailyTaskAction.Claim -> stringResource(R.string.txt_claim_now)
                DailyTaskAction.WatchAd -> stringResource(R.string.task_center_watch)
            }
        }
    }
    val shape = RoundedCornerShape(20.nineSdp())
    val background = when (state.action) {
        DailyTaskAction.Ongoing, DailyTaskAction.Done -> TaskCenterColors.neutralButtonBackground
        // Claim has a transparent background because its fill is painted in drawBehind instead of
        // by the background modifier.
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
    // These sizes are only read inside drawBehind, where they are converted to pixels with the
    // draw scope's density.
    val borderWidth = 1.nineSdp()
    val topInsetHeight = 12.nineSdp()
    val bottomInsetHeight = 8.nineSdp()

    // Clipping happens before clickable, so the touch ripple is bounded by the rounded shape
    // instead of the rectangle.
    Box(
        modifier = modifier
            .widthIn(min = 72.nineSdp())
            .height(28.nineSdp())
            .then(
                if (state.action == DailyTaskAction.Claim) {
                    // The Claim look uses layered drawing for its gradient border and inset
                    // shading, which a plain background cannot produce.
                    Modifier
                        .clip(shape)
                        .drawBehind {
                            // The shape clip uses a fixed corner radius, so the drawn layers use
                            // half the measured height to stay fully pill-shaped at any height
                            // this box takes.
                            val cornerRadius = CornerRadius(size.height / 2f, size.height / 2f)
                            // A stroke is centred on its path, so insetting by half the width
                            // keeps the whole border inside the clip; with a 1dp border at 2x
                            // density, the inset is 1px and the stroke rect is 2px smaller each
                            // way.
                            val borderInset = borderWidth.toPx() / 2f
                            drawRoundRect(
                                color = TaskCenterColors.claimButtonBackground,
                                topLeft = Offset.Zero,
                                size = size,
                                cornerRadius = cornerRadius,
                            )
                            // The layers are painted in order: fill first, then the gradient
                            // border, then the two inset shades on top, so reordering changes
                            // which one is visible.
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
                            // The bottom shade fades from transparent to the inset colour over
                            // only the last bottomInsetHeight of the button, darkening its lower
                            // edge.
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
                            // The top highlight is drawn last and fades out over topInsetHeight,
                            // so it sits over both the fill and the border near the top.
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
        // The progress indicator replaces the label while shown; whether the button is clickable
        // depends only on enabled.
        if (showProgress) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.nineSdp()),
                color = contentColor,
                strokeWidth = 2.nineSdp(),
            )
        } else {
            // Text is limited to one line and clipped, not ellipsized, so a long label is cut at
            // the padding edge of a button that can grow past its 72dp minimum width.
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
