/*
 * Draws a full-screen modal prompt with a title, a description and two actions. The caller's
 * designBaseline picks which scaling extensions (sdp/ssp or nineSdp/nineSsp) turn every design
 * number below into Dp or text size. Back press, a tap on the backdrop and the secondary text
 * action all call onDismiss, and only the filled primary button calls onGoSettings. The dialog
 * keeps no visibility state of its own, so the caller decides whether to compose it and must
 * remove it in response to these callbacks.
 */
package com.zenlefen.kb_common.widget

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_common.util.sdp
import com.zenlefen.kb_common.util.ssp

// NOTE:
// 调用方必须显式指定设计基准，弹窗内所有尺寸都按该基准换算。
@Composable
fun NotificationPermissionPromptDialog(
    title: String,
    description: String,
    primaryButtonText: String,
    secondaryButtonText: String,
    designBaseline: NotificationPromptDesignBaseline,
    onGoSettings: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Both sources are remembered so they survive recomposition, and they are passed with
    // indication = null so neither the backdrop nor the card shows a ripple when tapped.
    val outsideInteraction = remember { MutableInteractionSource() }
    val dialogInteraction = remember { MutableInteractionSource() }

    // Always enabled while this is composed, so system back goes to onDismiss instead of the
    // activity for as long as the dialog is on screen.
    BackHandler(enabled = true, onBack = onDismiss)

    // The backdrop fills the screen and is clickable, so a tap anywhere outside the card dismisses
    // the dialog.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xB3161718))
            .clickable(
                interactionSource = outsideInteraction,
                indication = null,
                onClick = onDismiss,
            ),
        contentAlignment = Alignment.Center
    ) {
        // The empty clickable on the card consumes taps so they do not reach the backdrop's
        // onDismiss; without it a tap on the title or description would close the dialog. Clip
        // comes before background so the gradient follows the rounded corners, and padding comes
        // after clickable so the padded area also absorbs taps.
        Column(
            modifier = Modifier
                .width(326.adaptedDp(designBaseline))
                .wrapContentHeight()
                .clip(RoundedCornerShape(24.adaptedDp(designBaseline)))
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFF222124),
                            Color(0xFF3B3A3F),
                        )
                    )
                )
                .clickable(
                    interactionSource = dialogInteraction,
                    indication = null,
                    onClick = {},
                )
                .padding(
                    start = 24.adaptedDp(designBaseline),
                    top = 32.adaptedDp(designBaseline),
                    end = 24.adaptedDp(designBaseline),
                    bottom = 20.adaptedDp(designBaseline)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.white_f5),
                fontSize = 18.adaptedSp(designBaseline),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 22.adaptedSp(designBaseline),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Spacer(modifier = Modifier.height(16.adaptedDp(designBaseline)))

            // Capped at four lines, so a long description is cut with an ellipsis and the card
            // height stays bounded.
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.white_f5),
                fontSize = 14.adaptedSp(designBaseline),
                textAlign = TextAlign.Center,
                lineHeight = 20.adaptedSp(designBaseline),
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
            )

            Spacer(modifier = Modifier.height(24.adaptedDp(designBaseline)))

            // The radius is half the height (20 of 40 design units, both scaled by the same
            // function), so the ends form full semicircles. Clip precedes clickable, so the
            // default ripple stays inside the pill shape.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.adaptedDp(designBaseline))
                    .clip(RoundedCornerShape(20.adaptedDp(designBaseline)))
                    .background(colorResource(R.color.yellow_fed))
                    .clickable(onClick = onGoSettings),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = primaryButtonText,
                    color = Color(0xFF0C0C0C),
                    fontSize = 14.adaptedSp(designBaseline),
                    fontWeight = FontWeight.Medium,
                    lineHeight = 16.adaptedSp(designBaseline),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            Spacer(modifier = Modifier.height(12.adaptedDp(designBaseline)))

            // There is no background here. The full-width row, 24 units tall, gives a larger tap
            // target than the text alone.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.adaptedDp(designBaseline))
                    .clickable(onClick = onDismiss),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = secondaryButtonText,
                    color = colorResource(R.color.yellow_fed),
                    fontSize = 14.adaptedSp(designBaseline),
                    fontWeight = FontWeight.Medium,
                    lineHeight = 18.adaptedSp(designBaseline),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Maps an integer design size to Dp with the extension that matches the baseline. For example,
 * 326.adaptedDp(Legacy375) is 326.sdp and 326.adaptedDp(New390) is 326.nineSdp. The when covers
 * every enum entry, so adding a baseline forces a new branch here.
 */
@Composable
// NOTE: 根据基准切换尺寸体系。
private fun Int.adaptedDp(baseline: NotificationPromptDesignBaseline): Dp {
    return when (baseline) {
        NotificationPromptDesignBaseline.Legacy375 -> sdp
        NotificationPromptDesignBaseline.New390 -> nineSdp
    }
}

/**
 * This is the text-size counterpart of adaptedDp, and its return type is inferred from
 * ssp/nineSsp. Keep its branches in step with adaptedDp so one baseline never mixes the two sizing
 * systems.
 */
@Composable
// NOTE: 与 adaptedDp 对应，根据基准切换文字尺寸体系。
private fun Int.adaptedSp(baseline: NotificationPromptDesignBaseline) = when (baseline) {
    NotificationPromptDesignBaseline.Legacy375 -> ssp
    NotificationPromptDesignBaseline.New390 -> nineSsp
}
