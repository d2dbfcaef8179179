package com.zenlefen.kb_home.ui.pro

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.RemoteImage
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import kotlin.ranges.coerceIn

// Benefit row and benefit label composables, which draw one pro benefit with
// its crown, icon or check mark, inline gems icon and highlight sparkles.

private val Gold = Color(0xFFFAE6A0)
private val OpenSansFontFamily = FontFamily(Font(R.font.opensans))

@Composable
private fun BenefitRow(ui: ProBenefitUi) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.nineSdp(), vertical = 2.nineSdp()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val iconModifier = Modifier.size(24.nineSdp())
        // Order matters: a highlighted row always shows the crown, even when iconUrl is set. The
        // check box appears only when there is no url.
        when {
            ui.isHighlighted -> {
                Image(
                    painter = painterResource(R.drawable.ic_pro_crown),
                    contentDescription = null,
                    modifier = iconModifier
                )
            }

            ui.iconUrl != null -> {
                RemoteImage(
                    url = ui.iconUrl,
                    modifier = iconModifier,
                    contentDescription = null,
                    crossfade = false
                )
            }

            else -> {
                Box(
                    modifier = iconModifier
                        .clip(RoundedCornerShape(6.nineSdp()))
                        .background(Gold.copy(alpha = 0.1f)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "✓",
                        color = Gold,
                        fontSize = 14.nineSsp(),
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        Spacer(Modifier.width(10.nineSdp()))
        BenefitLabelText(ui)
    }
}

@Composable
private fun BenefitLabelText(ui: ProBenefitUi) {
    val fs = 16.nineSsp()
    // Line height is set above the 16 font size so the inline icon and sparkles fit. It is 20 when
    // the row is highlighted or compact, otherwise 22.
    val highlightFs = if (ui.isHighlighted || ui.isCompactText) 20.nineSsp() else 22.nineSsp()
    val goldWhiteGradient =
        Brush.horizontalGradient(listOf(Gold, Color.White))

    val style = if (ui.isHighlighted) {
        TextStyle(
            brush = goldWhiteGradient,
            fontSize = fs,
            fontWeight = FontWeight.Bold,
            fontFamily = OpenSansFontFamily,
            lineHeight = highlightFs
        )
    } else {
        TextStyle(
            fontSize = fs,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
            lineHeight = highlightFs
        )
    }

    val markerIndex = ui.inlineGemsIconIndex
    if (markerIndex == null) {
        if (ui.isHighlighted) {
            // Top alignment keeps the sparkles next to the first line when the label wraps.
            Row(verticalAlignment = Alignment.Top) {
                Text(
                    text = ui.label,
                    color = Color.Unspecified,
                    style = style
                )
                HighlightedBenefitSparkles()
            }
        } else {
            Text(text = ui.label, color = Color.White, style = style)
        }
        // Without a marker the plain label is drawn and the inline icon content is never built.
        return
    }

    // Clamps the marker into 0..label.length so both substring calls stay in bounds. A negative
    // index puts the icon first, and an index past the end puts it last. For label "Get 50 gems"
    // and index 99, the cut falls at 11.
    val safeIndex = markerIndex.coerceIn(0, ui.label.length)
    // Splits the label at the marker and puts the gems icon there, padded with spaces
    val annotatedLabel = remember(ui.label, safeIndex) {
        val before = ui.label.substring(0, safeIndex)
        val after = ui.label.substring(safeIndex)
        buildAnnotatedString {
            append(before)
            // Adds a separating space only when text comes before the icon and does not already
            // end in whitespace. An icon at the start therefore gets no leading space.
            if (before.isNotEmpty() && before.lastOrNull()?.isWhitespace() != true) {
                append(" ")
            }
            // This key must match the key in inlineContent, or the placeholder is drawn empty.
            appendInlineContent("inline_gems_icon")
            // The trailing space is also added when nothing follows the icon, because firstOrNull
            // is null there. A label cut at its end still gets the icon plus a trailing space.
            if (after.firstOrNull()?.isWhitespace() != true) {
                append(" ")
            }
            append(after)
        }
    }

    val inlineContent = mapOf(
        "inline_gems_icon" to InlineTextContent(
            placeholder = Placeholder(
                width = 16.nineSsp(),
                height = 16.nineSsp(),
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            Image(
                painter = painterResource(R.drawable.ic_gems),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
    )

    if (ui.isHighlighted) {
        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = annotatedLabel,
                color = Color.Unspecified,
                style = style,
                inlineContent = inlineContent
            )
            HighlightedBenefitSparkles()
        }
    } else {
        Text(
            text = annotatedLabel,
            color = Color.White,
            style = style,
            inlineContent = inlineContent
        )
    }
}
