package com.zenlefen.kb_navigation.ui.task

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_navigation.R

// Text style without the extra platform font padding, shared by the screen's labels.
private val NoFontPaddingTextStyle = TextStyle(
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * Must be assigned before TaskReward or TaskTopBar first composes, because reading an
 * uninitialized lateinit property throws.
 */
private lateinit var TaskCenterRobotoFontFamily: FontFamily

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
        stringResource(R.string.task_center_reward_total, reward)
    } else {
        // Without the total format the bare number is shown, for example 30 becomes "30".
        reward.toString()
    }
    // Order is prefix, gap, gem icon, gap, then amount, all kept on one clipped line, so a long
    // total is cut rather than wrapped.
    val annotatedText = buildAnnotatedString {
        if (showPrefix) {
            append(prefix)
            // A 4-unit gap placeholder, not a typed space, separates the prefix from the gem so
            // the spacing stays fixed whatever the font.
            appendInlineContent(TaskRewardGapId, " ")
        }
        // The " " is the alternate text for the placeholder, which the gem image replaces when it
        // renders.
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
                // The decorative icon has a null content description, so screen readers get only
                // the text around it.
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
                // An empty spacer fills the 4 by 1 gap placeholder, so it adds width and almost no
                // height.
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
    // A 100 corner radius is larger than half of the 15 tag height, so the ends render fully
    // rounded.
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

@Composable
private fun TaskTopBar(
    onBackClick: () -> Unit,
) {
    // The inset is in pixels and is turned into dp with the current density so it can be added to
    // the dp bar height.
    val statusBarHeight = with(LocalDensity.current) {
        WindowInsets.statusBars.getTop(this).toDp()
    }
    // The bar's height includes the status bar and its top padding matches it, so the 44-unit
    // content area sits below the status bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(nineSdp(44) + statusBarHeight)
            .padding(top = statusBarHeight),
        contentAlignment = Alignment.TopStart,
    ) {
        // Unspecified tint keeps the drawable's own colours. Padding comes before size and the
        // click, so only the 20-unit icon is clickable.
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
 * The inline-content ids must match the keys in the inlineContent map, otherwise the placeholders
 * render empty.
 */
private const val TaskRewardGemId = "task-reward-gem"
private const val TaskRewardGapId = "task-reward-gap"
