package com.zenlefen.kb_home.ui.pro

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.nineSdp
import kotlin.math.roundToInt

private val PageBackground = Color(0xFF0C0C0C)
private val SheetBackground = Color(0xB358473B)
private val Gold = Color(0xFFFAE6A0)
private val SelectedPlanBorder = Color(0xFFFED32C)
/**
 * Gradient stops as fraction to colour. Alpha is lowest at the top, highest in the middle band and
 * eases off toward the bottom.
 */
private val CharacterWallOverlayColorStops = arrayOf<Pair<Float, Color>>(
    0f to Color(0x80231710),
    0.25f to Color(0xCC231710),
    0.3f to Color(0xF2231710),
    0.5f to Color(0xF2231710),
    0.8f to Color(0xCC231710),
    1f to Color(0xB3231710)
)
private val BotBackgroundOverlayColorStops = arrayOf<Pair<Float, Color>>(
    0f to Color(0x4D231710),
    0.5f to Color(0xFF231710),
    1f to Color(0xFF231710)
)
private val OpenSansFontFamily =
    FontFamily(
        Font(R.font.opensans_bold, FontWeight.Bold),
        Font(R.font.opensans_extrabold, FontWeight.ExtraBold)
    )

private const val PURCHASE_CLICK_DEBOUNCE_MILLIS = 800L
private const val INLINE_GEMS_ICON_ID = "inline_gems_icon"
private const val BOT_BACKGROUND_IMAGE_HEIGHT = 690
private const val BOT_BACKGROUND_HEIGHT = 450
private const val BOT_BACKGROUND_IMAGE_OFFSET_Y = -72
private const val LEGAL_PRIVACY_URL = "app://privacy"
private const val LEGAL_TERMS_URL = "app://terms"
private const val LEGAL_URL_TAG = "legal_url"
/**
 * Public and kept separate from SheetBackground, which is private, so the same ARGB value can be
 * used outside this file.
 */
const val PRO_SHEET_BACKGROUND_ARGB = 0xB358473B

@Composable
private fun AnimatedCharacterWall(
    columns: List<List<Int>>,
    modifier: Modifier = Modifier
) {
    val transition = rememberInfiniteTransition(label = "CharacterWallTransition")
    val progress by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 21_000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "CharacterWallProgress"
    )
    // Remembered by key, so the same instance is reused until a different list is passed.
    val safeColumns = remember(columns) { columns }

    BoxWithConstraints(modifier = modifier) {
        val density = LocalDensity.current
        val itemHeightDp = 197.nineSdp()
        val horizontalSpacingDp = 10.nineSdp()
        val columnSpacingDp = 13.nineSdp()
        // One step is a tile plus the gap below it, so n tiles make a column n steps tall. That
        // height is also the distance one animation cycle scrolls.
        val stepPx = with(density) { (horizontalSpacingDp + itemHeightDp).toPx() }
        val wallHeightPx = with(density) { maxHeight.toPx() }
        // Only the second column is shifted down, so neighbouring columns stagger. Column indexes
        // past this list fall back to no offset.
        val columnOffsets = listOf(0f, with(density) { 92.nineSdp().toPx() }, 0f)

        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(columnSpacingDp),
            verticalAlignment = Alignment.Top
        ) {
            safeColumns.forEachIndexed { columnIndex, column ->
                val columnOffsetPx = columnOffsets.getOrElse(columnIndex) { 0f }
                val columnHeightPx = stepPx * column.size

                // An empty column has zero height. Skipping it avoids dividing by zero in the copy
                // count and leaves no Box in the row.
                if (columnHeightPx <= 0f) return@forEachIndexed

                // Enough copies of the column to keep the wall filled while it scrolls
                val repeatedCount = (wallHeightPx / columnHeightPx).toInt() + 4

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clipToBounds(),
                    contentAlignment = Alignment.TopStart
                ) {
                    repeat(repeatedCount) { repeatIndex ->
                        val sectionIndex = repeatIndex - 1
                        column.forEachIndexed { itemIndex, imageRes ->
                            Image(
                                painterResource(id = imageRes),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(itemHeightDp)
                                    .graphicsLayer {
                                        // Each copy of the column sits one column-height below the
                                        // last, and progress moves them all up together. At
                                        // progress 1 every copy has risen exactly one
                                        // column-height into the next copy's place, so the restart
                                        // to 0 is seamless. Rounding to whole pixels keeps tiles
                                        // from shimmering between subpixel positions.
                                        translationY =
                                            (
                                                sectionIndex * columnHeightPx +
                                                    itemIndex * stepPx +
                                                    columnOffsetPx -
                                                    progress * columnHeightPx
                                                ).roundToInt()
                                                    .toFloat()
                                    }
                                    .clip(RoundedCornerShape(12.nineSdp())),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }
            }
        }
    }
}
