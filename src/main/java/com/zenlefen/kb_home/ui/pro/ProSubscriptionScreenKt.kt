package com.zenlefen.kb_home.ui.pro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

private val PageBackground = Color(0xFF0C0C0C)
/**
 * Darkness rises toward the bottom and ends fully opaque, so the lower content sits on a solid
 * colour.
 */
private val CharacterWallOverlayColorStops = arrayOf(
    0f to Color(0xFF070B15).copy(alpha = 0.54f),
    0.18f to Color(0xFF070B15).copy(alpha = 0.34f),
    0.46f to Color(0xFF070B15).copy(alpha = 0.42f),
    0.68f to Color(0xFF070B15).copy(alpha = 0.68f),
    0.86f to Color(0xFF0C1527).copy(alpha = 0.86f),
    1f to Color(0xFF0B111C)
)
private val BotBackgroundOverlayColorStops = arrayOf(
    0f to Color(0xFF070B15).copy(alpha = 0.18f),
    0.16f to Color(0xFF070B15).copy(alpha = 0.24f),
    0.34f to Color(0xFF070B15).copy(alpha = 0.30f),
    0.58f to Color(0xFF070B15).copy(alpha = 0.52f),
    0.78f to Color(0xFF0C1527).copy(alpha = 0.78f),
    1f to Color(0xFF0B111C)
)

@Composable
private fun AutoResizePriceText(
    text: String,
    color: Color,
    maxSize: TextUnit,
    minSize: TextUnit,
    lineHeight: TextUnit,
    fontWeight: FontWeight,
    textDecoration: TextDecoration = TextDecoration.None,
    modifier: Modifier = Modifier
) {
    // Keyed on text and sizes, so a new price starts again at full size instead of keeping the
    // shrunken scale of the previous one.
    var scale by remember(text, maxSize, minSize) { mutableStateOf(1f) }
    val minScale = remember(maxSize, minSize) {
        // A non-positive maxSize would make the ratio meaningless, so shrinking is disabled with a
        // floor of 1. A minSize above maxSize is clamped to 1 for the same reason.
        if (maxSize.value > 0f) (minSize.value / maxSize.value).coerceIn(0f, 1f) else 1f
    }
    Text(
        text = text,
        color = color,
        fontSize = maxSize * scale,
        fontWeight = fontWeight,
        textDecoration = textDecoration,
        textAlign = TextAlign.Center,
        lineHeight = lineHeight,
        overflow = TextOverflow.Clip,
        softWrap = false,
        maxLines = 1,
        onTextLayout = { result ->
            // Shrink the font step by step until the single line fits, but not below minSize
            if (result.didOverflowWidth && scale > minScale) {
                // Each overflowing layout cuts the size by 8% and triggers another layout,
                // stopping once the text fits or minScale is reached. With maxSize 32 and minSize
                // 20: 32, 29.4, 27.1, then down to a floor of 20.
                scale = (scale * 0.92f).coerceAtLeast(minScale)
            }
        },
        modifier = modifier
    )
}

@Composable
private fun BackgroundBottomMask(
    top: Float,
    target: Float,
    modifier: Modifier = Modifier
) {
    // Gradient stops must rise from 0 to 1, so stops at the 0 or 1 ends are dropped rather than
    // duplicated. The else branch assumes 0 < top < target < 1.
    val stops = when {
        top <= 0f && target >= 1f -> arrayOf(
            0f to Color.Transparent,
            1f to PageBackground
        )
        top <= 0f -> arrayOf(
            0f to Color.Transparent,
            target to PageBackground,
            1f to PageBackground
        )
        target >= 1f -> arrayOf(
            0f to Color.Transparent,
            top to Color.Transparent,
            1f to PageBackground
        )
        else -> arrayOf(
            0f to Color.Transparent,
            top to Color.Transparent,
            target to PageBackground,
            1f to PageBackground
        )
    }
    Box(
        modifier = modifier.background(Brush.verticalGradient(colorStops = *stops))
    )
}

@Composable
private fun BackgroundOverlayMask(isBottomVariant: Boolean) {
    // The bottom variant starts lighter near the top so more of the image shows through.
    val stops = if (isBottomVariant) BotBackgroundOverlayColorStops else CharacterWallOverlayColorStops
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(colorStops = *stops))
    )
}
