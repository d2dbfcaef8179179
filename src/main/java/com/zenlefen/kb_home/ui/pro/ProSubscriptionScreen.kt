/*
 * Builds the Compose subscription screen: an animated or image background, a headline with a
 * scrollable benefits card, a top bar, and a bottom sheet holding plan cards, a purchase button
 * and legal text. ProSubscriptionScreen receives a ProSubscriptionUiState and callbacks and passes
 * slices of that state down to the private composables. One HazeState is shared by all of them:
 * the background registers as a blur source, and the benefits card, its badge and the plan sheet
 * apply blur effects against it when HazeDefaults reports blur as enabled. The plan sheet reports
 * its measured height upward. That height comes back as bottom content padding for the benefits
 * list, so the card can scroll clear of the sheet that overlaps it. The feature content and the
 * sheet appear only once isContentReady is true, while the background and the top bar are always
 * drawn.
 */
package com.zenlefen.kb_home.ui.pro

import android.os.SystemClock
import android.text.style.URLSpan
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.core.text.HtmlCompat
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.util.RemoteImage
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import dev.chrisbanes.haze.HazeDefaults
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.hazeSource
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

/**
 * Page color behind everything; BackgroundBottomMask also uses it as its end color, so the bot
 * image blends into the page at its bottom edge.
 */
private val PageBackground = Color(0xFF0C0C0C)
/**
 * Tint of the plan sheet, drawn over the blur when blur is enabled and on its own when it is not.
 */
private val SheetBackground = Color(0xB358473B)
private val Gold = Color(0xFFFAE6A0)
private val SelectedPlanBorder = Color(0xFFFED32C)
/**
 * Gradient stops for the overlay over the character wall, as fractions from top to bottom; the
 * band from 0.3 to 0.5 carries the highest alpha, and the alpha falls off again toward both ends.
 */
private val CharacterWallOverlayColorStops = arrayOf<Pair<Float, Color>>(
    0f to Color(0x80231710),
    0.25f to Color(0xCC231710),
    0.3f to Color(0xF2231710),
    0.5f to Color(0xF2231710),
    0.8f to Color(0xCC231710),
    1f to Color(0xB3231710)
)
/**
 * Overlay stops used when a bot image is shown; alpha rises from the top and is full from the
 * midpoint down, so the lower half of the screen is fully covered.
 */
private val BotBackgroundOverlayColorStops = arrayOf<Pair<Float, Color>>(
    0f to Color(0x4D231710),
    0.5f to Color(0xFF231710),
    1f to Color(0xFF231710)
)
/**
 * Only Bold and ExtraBold faces are declared; the text styles in this file that use this family
 * ask for one of these two weights.
 */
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
 * Holds the same ARGB value as SheetBackground, as a public Long.
 */
const val PRO_SHEET_BACKGROUND_ARGB = 0xB358473B

/**
 * Draws the given columns of drawable ids as an endless upward scroll. Each column is stacked
 * several times and shifted with graphicsLayer. Progress runs from 0 to 1 in 21 seconds and moves
 * every column up by exactly its own height, so the restart lands on a frame identical to the
 * previous one.
 */
@Composable
private fun AnimatedCharacterWall(
    columns: List<List<Int>>,
    modifier: Modifier = Modifier
) {
    // An infinite linear transition with Restart mode, so progress climbs steadily to 1 and then
    // jumps back to 0.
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
    val safeColumns = remember(columns) { columns }

    BoxWithConstraints(modifier = modifier) {
        val density = LocalDensity.current
        val itemHeightDp = 197.nineSdp()
        val horizontalSpacingDp = 10.nineSdp()
        val columnSpacingDp = 13.nineSdp()
        // Distance between the tops of consecutive images in a column. For example, with an item
        // height of 400px and spacing of 20px the step is 420px, and a column of 5 images is
        // 2100px tall.
        val stepPx = with(density) { (horizontalSpacingDp + itemHeightDp).toPx() }
        val wallHeightPx = with(density) { maxHeight.toPx() }
        // Only the second column is shifted down, by 92 nineSdp, to stagger it against its
        // neighbours; any column past the third falls back to no offset through getOrElse.
        val columnOffsets = listOf(0f, with(density) { 92.nineSdp().toPx() }, 0f)

        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(columnSpacingDp),
            verticalAlignment = Alignment.Top
        ) {
            safeColumns.forEachIndexed { columnIndex, column ->
                val columnOffsetPx = columnOffsets.getOrElse(columnIndex) { 0f }
                // Column height includes the trailing spacing of the last image, so stacked copies
                // keep the same gap between them as the images inside one copy.
                val columnHeightPx = stepPx * column.size

                // An empty column has zero height and is skipped, which also keeps the division
                // below from dividing by zero. Example of the copy count: a 1800px wall and a
                // 2100px column give 0 + 4 = 4 copies.
                if (columnHeightPx <= 0f) return@forEachIndexed

                // Enough copies of the column to keep the wall filled while it scrolls
                val repeatedCount = (wallHeightPx / columnHeightPx).toInt() + 4

                // Each column takes an equal share of the width through weight; clipToBounds hides
                // images translated above or below the wall.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clipToBounds(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Copies are numbered from -1, so one copy starts a full column height above
                    // the top; this fills the gap the staggered column would otherwise leave above
                    // its first image.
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
                                        // Position = copy start + image slot + column offset -
                                        // scroll. For example, copy 0, image 2, step 420, offset
                                        // 0, progress 0.5 and column height 2100 give 0 + 840 + 0
                                        // - 1050 = -210, so the image sits 210px above the top;
                                        // rounding snaps it to whole pixels.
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

// Benefit row and benefit label composables, which draw one pro benefit with
// its crown, icon or check mark, inline gems icon and highlight sparkles.

@Composable
private fun BenefitRow(ui: ProBenefitUi) {
    // Lays out one benefit as a fixed 24 nineSdp icon slot, a 10 nineSdp gap and the label.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.nineSdp(), vertical = 2.nineSdp()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val iconModifier = Modifier.size(24.nineSdp())
        // The branches are checked in order: a highlighted benefit always shows the crown, even if
        // it has an iconUrl; a remote icon is used only when not highlighted, and a check mark in
        // a tinted box is used when neither applies.
        when {
            ui.isHighlighted -> {
                Image(
                    painter = painterResource(R.drawable.ic_pro_crown),
                    contentDescription = null,
                    modifier = iconModifier
                )
            }

            ui.iconUrl != null -> {
                // Crossfade is off, so the icon appears without a fade when it loads.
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
    // Font size is always 16 nineSsp; only the line height varies: 20 for highlighted or compact
    // labels, 22 otherwise.
    val highlightFs = if (ui.isHighlighted || ui.isCompactText) 20.nineSsp() else 22.nineSsp()
    val goldWhiteGradient =
        Brush.horizontalGradient(listOf(Gold, Color.White))

    // The highlighted style paints with a gold-to-white gradient brush; the Text calls pass
    // Color.Unspecified so the brush, not a solid color, colors the text.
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
    // Without a marker index the label is drawn as plain text, and highlighted labels get the
    // sparkles beside them in a top-aligned row.
    if (markerIndex == null) {
        if (ui.isHighlighted) {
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
        return
    }

    // Clamping keeps both substring calls in range. An index of 50 on a 10-character label puts
    // the icon at the end, and a negative index puts it at the start.
    val safeIndex = markerIndex.coerceIn(0, ui.label.length)
    // Splits the label at the marker and puts the gems icon there, padded with spaces
    val annotatedLabel = remember(ui.label, safeIndex) {
        val before = ui.label.substring(0, safeIndex)
        val after = ui.label.substring(safeIndex)
        buildAnnotatedString {
            append(before)
            // A space goes before the icon only if text precedes it and that text does not already
            // end in whitespace. After the icon a space is added unless the rest starts with
            // whitespace, and this includes an empty rest. Example: "Get100 gems" with index 3
            // becomes "Get ", icon, " 100 gems".
            if (before.isNotEmpty() && before.lastOrNull()?.isWhitespace() != true) {
                append(" ")
            }
            // This id must equal the key of the inlineContent map below, or the placeholder is not
            // filled with the gems image.
            appendInlineContent("inline_gems_icon")
            if (after.firstOrNull()?.isWhitespace() != true) {
                append(" ")
            }
            append(after)
        }
    }

    // The placeholder is sized in nineSsp like the text, so the icon scales with the font, and it
    // is centred vertically on the line.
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

    // Same two layouts as the marker-less case, now with the inline icon map attached.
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

/**
 * Draws the rounded card holding every benefit row, with a pill badge that overlaps the card's top
 * edge. The card and the badge each blur the shared haze state when blur is enabled.
 */
@Composable
private fun BenefitsCard(
    includedFeatures: List<ProBenefitUi>,
    includedBadgeText: String,
    hazeState: HazeState,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(28.nineSdp)
    val cardFill = Color(0xFFFFD9A0).copy(alpha = 0.06f)
    val cardContentFallback = Color(0xE60C0C0C)
    val badgeFill = Gold.copy(alpha = 0.16f)

    Box(modifier = modifier.fillMaxWidth()) {
        // The 14 nineSdp top padding lowers the card, so the badge aligned to TopCenter of the
        // outer box straddles the card's top edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.nineSdp)
                .clip(shape)
                .then(
                    if (HazeDefaults.blurEnabled()) {
                        // In the blur path the card both registers as a haze source with zIndex 1
                        // and draws a haze effect; the background source uses the default zIndex
                        // and the plan sheet uses 2.
                        Modifier
                            .hazeSource(state = hazeState, zIndex = 1f)
                            .hazeEffect(
                                state = hazeState,
                                style = HazeStyle(
                                    backgroundColor = cardFill,
                                    tint = null,
                                    blurRadius = 6.nineSdp,
                                    noiseFactor = 0f
                                )
                            ) {
                                blurredEdgeTreatment = BlurredEdgeTreatment.Unbounded
                            }
                            .background(cardFill)
                    } else {
                        // Without blur the card uses a fill with far more alpha than cardFill,
                        // because no blurred backdrop shows through.
                        Modifier.background(cardContentFallback)
                    }
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 12.nineSdp,
                        top = 28.nineSdp,
                        end = 12.nineSdp,
                        bottom = 20.nineSdp
                    ),
                verticalArrangement = Arrangement.spacedBy(10.nineSdp),
                horizontalAlignment = Alignment.Start
            ) {
                // One row per feature, in list order.
                includedFeatures.forEach { BenefitRow(it) }
            }
        }

        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .clip(CircleShape)
                .then(
                    if (HazeDefaults.blurEnabled()) {
                        Modifier
                            .hazeSource(state = hazeState, zIndex = 1f)
                            .hazeEffect(
                                state = hazeState,
                                style = HazeStyle(
                                    backgroundColor = Color.Transparent,
                                    tint = null,
                                    blurRadius = 10.nineSdp,
                                    noiseFactor = 0f
                                )
                            ) {
                                blurredEdgeTreatment = BlurredEdgeTreatment.Unbounded
                            }
                            .background(badgeFill)
                    } else {
                        Modifier.background(badgeFill)
                    }
                )
        ) {
            Text(
                text = "${includedFeatures.size} ${includedBadgeText.uppercase()}",
                modifier = Modifier.padding(horizontal = 16.nineSdp, vertical = 4.nineSdp),
                color = Gold,
                fontSize = 14.nineSsp,
                fontWeight = FontWeight.Bold,
                fontFamily = OpenSansFontFamily,
                lineHeight = 20.nineSsp
            )
        }
    }
}

private const val BACKGROUND_IMAGE_HEIGHT = 690
private const val BACKGROUND_ZOOM_IN = 1.1f
private const val BACKGROUND_ZOOM_OUT = 1.0f
private const val BACKGROUND_ZOOM_DURATION = 2500
private const val BACKGROUND_BOTTOM_BLEED_SDP = 72

@Composable
private fun BenefitsScrollViewport(
    benefits: List<ProBenefitUi>,
    hazeLabel: String,
    hazeState: HazeState,
    maxHeight: Dp,
    modifier: Modifier = Modifier,
) {
    // The list state is recreated when the benefits or label change, so a new list starts scrolled
    // to the top; a plain LazyListState inside remember is not saved across activity recreation,
    // unlike rememberLazyListState.
    val scrollState = remember(benefits, hazeLabel) { LazyListState() }
    val topSpacer = nineSdp(24)
    val spacerPx = with(LocalDensity.current) { topSpacer.toPx() }
    // The top fade shows as soon as the list has moved at all, whether past the first item or by
    // any pixel offset within it.
    val showTopFade by remember(scrollState) {
        derivedStateOf{
            scrollState.firstVisibleItemIndex > 0 || scrollState.firstVisibleItemScrollOffset > 0
        }
    }

    // derivedStateOf means the draw block below reads only these booleans, so scrolling redraws
    // the fade without recomposing the list.
    val showBottomFade by remember(scrollState) {
        derivedStateOf{
            scrollState.canScrollForward
        }
    }

    // Offscreen compositing makes the DstIn rectangles mask only the list's own pixels instead of
    // punching through to whatever is drawn beneath it.
    LazyColumn(
        modifier = modifier
            .clipToBounds()
            .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
            // Fades the list edges out while more content lies beyond them.
            .drawWithContent {
                drawContent()
                if (showTopFade) {
                    // With DstIn, the content keeps only as much alpha as the gradient has, so the
                    // top spacerPx band fades from invisible at the edge to fully visible.
                    drawRect(
                        brush = Brush.verticalGradient(
                            colors = listOf(Color.Transparent, Color.Black),
                            startY = 0f,
                            endY = spacerPx,
                        ),
                        blendMode = BlendMode.DstIn,
                    )
                }
                if (showBottomFade) {
                    drawRect(
                        brush = Brush.verticalGradient(
                            colors = listOf(Color.Black, Color.Transparent),
                            startY = size.height - spacerPx,
                            endY = size.height,
                        ),
                        blendMode = BlendMode.DstIn,
                    )
                }
            },
        state = scrollState,
        contentPadding = PaddingValues(
            bottom = maxHeight + nineSdp(20),
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A single item with a stable key holds the whole card.
        item(key = "benefits-card") {
            BenefitsCard(
                benefits,
                hazeLabel,
                hazeState,
                Modifier.padding(horizontal = nineSdp(20)),
            )
        }
    }
}
/**
 * Shows the bot image in a clipped 450 nineSdp box, slowly zooming in, with a mask that fades its
 * bottom into the page color.
 */
@Composable
private fun BotImageBackground(
    imageUrl: String,
    fallbackUrl: String?,
    onSwitchToFallback: () -> Unit,
) {
    // Starting false and flipping to true in the effect makes the first frame use the zoom-out
    // value, so the zoom-in animates each time imageUrl changes instead of jumping straight to
    // its end value.
    var isZoomReady by remember(imageUrl) { mutableStateOf(false) }
    LaunchedEffect(imageUrl) { isZoomReady = true }
    // The scale animates from 1.0 to 1.1 over 2500 ms with linear easing, once per imageUrl,
    // because isZoomReady is recreated false whenever the URL changes.
    val zoomScale by animateFloatAsState(
        targetValue = if (isZoomReady) BACKGROUND_ZOOM_IN else BACKGROUND_ZOOM_OUT,
        animationSpec = tween(
            durationMillis = BACKGROUND_ZOOM_DURATION,
            easing = LinearEasing,
        ),
        label = "CharacterBackgroundZoom",
    )
    // Shifts the image upwards so its top part overflows the clipped box.
    val bottomBleed = with(LocalDensity.current) { nineSdp(-BACKGROUND_BOTTOM_BLEED_SDP).toPx() }
    // The image is 690 nineSdp tall and shifted up by 72, so before scaling the box shows the
    // image rows from 72 to 522; scaling grows the image around the layer's centre.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(nineSdp(450))
            .clipToBounds(),
        contentAlignment = Alignment.TopStart,
    ) {
        RemoteImage(
            url = imageUrl,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(nineSdp(BACKGROUND_IMAGE_HEIGHT))
                    .graphicsLayer(
                        scaleX = zoomScale,
                        scaleY = zoomScale,
                        translationY = bottomBleed,
                    ),
            contentScale = ContentScale.Crop,
            alignment =
                Alignment.TopCenter,
            // A failed image hands over to the fallback URL.
            onError =
                onSwitchToFallback,
        )
        // Top 0 and target 1 pick the first case in BackgroundBottomMask: a gradient from
        // transparent to the page color across the full box height.
        BackgroundBottomMask(
            0f,
            1f,
            Modifier.matchParentSize(),
        )
    }
}

/**
 * Draws two small star drawables in an 11 by 12 nineSdp box, offset so the larger star sits below
 * and to the right of the smaller one.
 */
@Composable
private fun HighlightedBenefitSparkles() {
    Box(
        modifier = Modifier
            .padding(start = nineSdp(2), top = nineSdp(1))
            .width(nineSdp(11))
            .height(nineSdp(12))
    ) {
        Image(
            painter = painterResource(R.drawable.ic_pro_star_2),
            contentDescription = null,
            modifier = Modifier
                .size(nineSdp(4))
                .offset(x = nineSdp(0), y = nineSdp(1))
        )
        Image(
            painter = painterResource(R.drawable.ic_pro_star_1),
            contentDescription = null,
            modifier = Modifier
                .size(nineSdp(8))
                .offset(x = nineSdp(3), y = nineSdp(4))
        )
    }
}

@Composable
private fun LegalText(
    html: String,
    onLinkClick: () -> Unit,
    onSecondLinkClick: () -> Unit,
) {
    // The HTML is parsed only when it changes.
    val annotated = remember(html) { legalAnnotatedString(html) }
    val scrollState = rememberScrollState()
    // Holds the latest text layout, filled by onTextLayout and shared with the tap handler; it is
    // reset to null when the HTML changes until the next layout pass.
    val layoutResult = remember(html) { mutableStateOf<TextLayoutResult?>(null) }
    val density = LocalDensity.current
    val fadeOutStart = nineSdp(30)
    val fadeOutEnd = nineSdp(50)
    // Pixel values for the fade band are computed once per density and size.
    val fadeEdgesPx = remember(density, fadeOutStart) { with(density) { fadeOutStart.toPx() } }
    val fadeEndPx = remember(density, fadeOutEnd) { with(density) { fadeOutEnd.toPx() } }
    // The fade shows only while the text is taller than the box and not yet scrolled to its end;
    // once the user reaches the bottom, the last lines are drawn without the mask.
    val showFade by remember {
        derivedStateOf {
            scrollState.maxValue > 0 && scrollState.value < scrollState.maxValue
        }
    }

    // Overscroll effects are turned off for this small scrolling area.
    CompositionLocalProvider(LocalOverscrollFactory provides null) {
        // The padding comes before the layer, so the layer is 48 nineSdp tall (52 minus 2 on each
        // side); text taller than that scrolls inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(nineSdp(52))
                .padding(horizontal = nineSdp(20), vertical = nineSdp(2))

                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .drawWithContent {
                    drawContent()
                    if (showFade) {
                        // The mask is fixed to the box, not to the text. It keeps content fully
                        // visible down to 30 nineSdp and fades toward 50, so at the 48 nineSdp
                        // bottom edge 90 percent of the fade has happened and 10 percent of the
                        // alpha remains.
                        drawRect(
                            brush = Brush.verticalGradient(
                                colors = listOf(Color.Black, Color.Transparent),
                                startY = fadeEdgesPx,
                                endY = fadeEndPx,
                            ),
                            blendMode = BlendMode.DstIn,
                        )
                    }
                }
                .clipToBounds()
        ) {
            // Taps are resolved by hit-testing the text layout, so scrolling by drag still works.
            BasicText(
                text = annotated,
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .pointerInput(annotated, LegalTextTapHandler(annotated, onLinkClick, onSecondLinkClick, layoutResult)),
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.6f),
                    fontSize = nineSsp(10),
                    textAlign = TextAlign.Center,
                    lineHeight = nineSsp(16)
                ),
                onTextLayout = { layoutResult.value = it }
            )
        }
    }
}

/**
 * Shows the plans in a horizontal list keyed by id. Items are grouped by period for reuse, a card
 * counts as selected when its id equals selectedId, and a tap passes that id to onSelect.
 */
@Composable
private fun PlanRow(
    plans: List<ProPlanUi>,
    discountLabel: String,
    selectedId: String,
    onSelect: (String) -> Unit
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(nineSdp(8)),
        contentPadding = PaddingValues(horizontal = nineSdp(20))
    ) {
        items(plans, key = { it.id }, contentType = { it.period }) { plan ->
            PlanCard(
                ui = plan,
                discountLabel = discountLabel,
                selected = plan.id == selectedId,
                onClick = { onSelect(plan.id) }
            )
        }
    }
}

/**
 * A 106 by 151 nineSdp box with a 140-tall card aligned to its bottom; the 11 nineSdp left above
 * the card lets the discount badge at TopCenter overlap the card's top edge.
 */
@Composable
internal fun PlanCard(
    ui: ProPlanUi,
    selected: Boolean,
    discountLabel: String,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .width(nineSdp(106))
            .height(nineSdp(151)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .width(nineSdp(106))
                .height(nineSdp(140))
                .clip(RoundedCornerShape(nineSdp(20)))
                .background(
                    if (selected) {
                        Gold.copy(alpha = 0.20f)
                    } else {
                        Color.White.copy(alpha = 0.10f)
                    }
                )
                .then(
                    if (selected) {
                        Modifier.border(
                            width = nineSdp(2),
                            color = SelectedPlanBorder,
                            shape = RoundedCornerShape(nineSdp(20))
                        )
                    } else {
                        Modifier
                    }
                )
                .clickable(onClick = onClick)
                .padding(horizontal = nineSdp(8), vertical = nineSdp(23)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = ui.configuredName?.takeIf { it.isNotBlank() } ?: stringResource(ui.nameRes),
                color = Color.White,
                fontSize = nineSsp(14),
                fontWeight = FontWeight.Normal,
                lineHeight = nineSsp(20),
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(nineSdp(20)))
            // The price starts at 24 nineSsp and shrinks toward 14 if it does not fit on one line.
            AutoResizePriceText(
                text = ui.price,
                color = Gold,
                maxSize = nineSsp(24),
                minSize = nineSsp(14),
                lineHeight = nineSsp(30),
                fontWeight = FontWeight.Black,
                modifier = Modifier.fillMaxWidth()
            )
            // The comparison line appears only when a comparison price exists. For lifetime plans
            // it shows the raw price struck through; for other plans it shows the price formatted
            // as a per-week string, with no strike-through.
            ui.comparisonPrice?.let { comparisonPrice ->
                Spacer(modifier = Modifier.height(nineSdp(4)))
                val isLifetime = ui.period == ProPlanPeriod.LIFETIME
                AutoResizePriceText(
                    text = if (isLifetime) {
                        comparisonPrice
                    } else {
                        stringResource(R.string.pro_compose_per_week, comparisonPrice)
                    },
                    color = Color.White.copy(alpha = 0.86f),
                    maxSize = nineSsp(14),
                    minSize = nineSsp(10),
                    lineHeight = nineSsp(20),
                    fontWeight = FontWeight.SemiBold,
                    textDecoration = if (isLifetime) TextDecoration.LineThrough else TextDecoration.None,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        // The badge is drawn only when a discount percent exists. A blank label uses the save
        // string with the number; otherwise the label and the percent with "%" appended fill the
        // format, for example "Best" and 40 give the arguments "Best" and "40%".
        ui.discountPercent?.let { discountPercent ->
            Text(
                text = if (discountLabel.isBlank()) {
                    stringResource(R.string.pro_compose_save, discountPercent)
                } else {
                    stringResource(R.string.pro_compose_discount_with_label, discountLabel, "$discountPercent%")
                },
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .clip(RoundedCornerShape(nineSdp(8)))
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(Color(0xFFFF553B), Color(0xFFFF1212))
                        )
                    )
                    .padding(horizontal = nineSdp(8), vertical = nineSdp(2)),
                color = Color.White,
                fontSize = nineSsp(12),
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = nineSsp(18)
            )
        }
    }
}

/**
 * Chooses what fills the page behind the content: the bot image, the animated character wall, or
 * nothing but the page color. It then always lays the gradient overlay on top.
 */
@Composable
private fun ProSubscriptionBackground(
    botImageUrl: String?,
    cachedImageUri: String?,
    wallColumns: List<List<Int>>,
    showWall: Boolean,
    modifier: Modifier = Modifier,
) {
    // Blank strings count as absent, so neither a blank URL nor a blank cached URI is ever loaded.
    val origin = botImageUrl?.takeIf { it.isNotBlank() }
    val direct = cachedImageUri?.takeIf { it.isNotBlank() }
    // Prefers the cached image and keeps the remote URL as the fallback.
    var imageUrl by remember(origin, direct) { mutableStateOf(direct ?: origin) }

    Box(
        modifier = modifier.background(PageBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        // Captured once per recomposition, so the branch chosen below and the overlay variant
        // agree.
        val shouldShowImage = !imageUrl.isNullOrBlank()

        // With no image and showWall set, the wall is shown, using the default columns when the
        // given list is empty. With an image, BotImageBackground is shown. Otherwise only the page
        // color and the overlay are drawn.
        when {
            !shouldShowImage && showWall -> {
                Box(
                    modifier = Modifier.fillMaxSize().clipToBounds(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    AnimatedCharacterWall(
                        columns = wallColumns.ifEmpty { defaultProCharacterWallColumns() },
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
            !imageUrl.isNullOrBlank() -> {
                BotImageBackground(
                    imageUrl = imageUrl.orEmpty(),
                    fallbackUrl = origin,
                    onSwitchToFallback = {
                        if (imageUrl != origin && origin != null) {
                            imageUrl = origin
                        }
                    },
                )
            }
        }

        // The overlay variant follows whether an image is shown, even when neither image nor wall
        // is drawn.
        BackgroundOverlayMask(isBottomVariant = shouldShowImage)
    }
}

/**
 * Public entry point for the screen. It stacks the background, the feature content, the top bar
 * and the plan sheet in that order, so each later child draws over the earlier ones.
 */
@Composable
fun ProSubscriptionScreen(
    state: ProSubscriptionUiState,
    prewarmCharacterWall: Boolean,
    onClose: () -> Unit,
    onRestore: () -> Unit,
    onSelectPlan: (String) -> Unit,
    onPurchase: () -> Unit,
    onTerms: () -> Unit,
    onPrivacy: () -> Unit,
) {
    val hazeState = remember { HazeState() }
    val density = LocalDensity.current
    // Stays 0 until the plan sheet reports its height; until then, 367 nineSdp is used as the
    // sheet height. The last reported value is kept even after the sheet is hidden.
    var panelHeightPx by remember { mutableIntStateOf(0) }
    val bottomSectionHeight = if (panelHeightPx > 0) {
        with(density) { panelHeightPx.toDp() }
    } else {
        367.nineSdp()
    }

    Box(
        modifier = Modifier.fillMaxSize().background(PageBackground).clipToBounds(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The background is the haze source that the card, the badge and the sheet blur; it uses
        // the default zIndex.
        ProSubscriptionBackground(
            botImageUrl = state.botImageUrl,
            cachedImageUri = state.botCachedImageUri,
            wallColumns = state.wallImageColumns,
            showWall = prewarmCharacterWall,
            modifier = Modifier.fillMaxSize().hazeSource(state = hazeState),
        )

        // Both animated sections fade in over 350 ms and out over 120 ms.
        AnimatedVisibility(
            visible = state.isContentReady,
            modifier = Modifier.matchParentSize(),
            enter = fadeIn(animationSpec = tween(350)),
            exit = fadeOut(animationSpec = tween(120)),
        ) {
            ProSubscriptionFeatureScreen(
                state = state,
                hazeState = hazeState,
                bottomSectionHeight = bottomSectionHeight,
            )
        }

        // The top bar is not gated on isContentReady, so close and restore are always available;
        // restoreText is used as the action label.
        SubscriptionTopBar(
            onBackClick = onClose,
            onActionClick = onRestore,
            title = state.restoreText,
            modifier = Modifier.align(Alignment.TopCenter),
        )

        AnimatedVisibility(
            visible = state.isContentReady,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(animationSpec = tween(350)),
            exit = fadeOut(animationSpec = tween(120)),
        ) {
            PlanSheetWithSizeTracking(
                state = state,
                hazeState = hazeState,
                onSizeChanged = { panelHeightPx = it },
                onSelectPlan = onSelectPlan,
                onPurchase = onPurchase,
                onTerms = onTerms,
                onPrivacy = onPrivacy,
            )
        }
    }
}

/**
 * Column starting 146 nineSdp from the top: title, an optional subtitle, a spacer, then the
 * benefits viewport, which takes all the remaining height through weight.
 */
@Composable
private fun AnimatedVisibilityScope.ProSubscriptionFeatureScreen(
    state: ProSubscriptionUiState,
    hazeState: HazeState,
    bottomSectionHeight: Dp,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = nineSdp(146)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = state.title,
            color = Color.White,
            fontSize = nineSsp(24),
            lineHeight = nineSsp(30),
            letterSpacing = nineSsp(24) * 0.01f,
            fontFamily = OpenSansFontFamily,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = nineSdp(20)),
        )

        // A blank subtitle is treated as missing
        val subtitle = state.subtitle?.takeUnless { it.isBlank() }
        if (subtitle != null) {
            Spacer(modifier = Modifier.height(nineSdp(4)))
            Text(
                text = subtitle,
                color = Color.White.copy(alpha = 0.8f),
                fontSize = nineSsp(14),
                lineHeight = nineSsp(20),
                letterSpacing = nineSsp(14) * 0.01f,
                fontWeight = FontWeight.Bold,
                fontFamily = OpenSansFontFamily,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = nineSdp(16)),
            )
        }

        Spacer(modifier = Modifier.height(nineSdp(24)))

        // The sheet height is passed as maxHeight, which the viewport adds to its bottom content
        // padding.
        BenefitsScrollViewport(
            benefits = state.benefits,
            hazeLabel = state.benefitsLabel,
            hazeState = hazeState,
            maxHeight = bottomSectionHeight,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        )
    }
}

/**
 * Wraps the plan sheet and reports its height in pixels whenever its size changes; that value
 * feeds panelHeightPx in ProSubscriptionScreen.
 */
@Composable
private fun AnimatedVisibilityScope.PlanSheetWithSizeTracking(
    state: ProSubscriptionUiState,
    hazeState: HazeState,
    onSizeChanged: (Int) -> Unit,
    onSelectPlan: (String) -> Unit,
    onPurchase: () -> Unit,
    onTerms: () -> Unit,
    onPrivacy: () -> Unit,
) {
    // onSizeChanged sits first in the modifier chain, so the reported height includes the
    // navigation-bar padding and the inner padding applied inside the sheet.
    SubscriptionPlanSheet(
        state = state,
        hazeState = hazeState,
        onPlanSelected = onSelectPlan,
        onPurchase = onPurchase,
        onTermsClick = onTerms,
        onPrivacyClick = onPrivacy,
        modifier = Modifier
            .onSizeChanged { size ->
                // Keep track of the sheet's measured height in pixels
                onSizeChanged(size.height)
            },
    )
}

/**
 * A full-width gradient pill that pulses between scale 1 and 0.95 every 900 ms, is drawn at half
 * alpha when disabled, and ignores repeat taps through debouncedClickable.
 */
@Composable
private fun PurchaseButton(
    enabled: Boolean,
    text: String,
    onClick: () -> Unit,
) {
    val infinite = rememberInfiniteTransition(label = "PurchaseButtonTransition")
    val scale by infinite.animateFloat(
        initialValue = 1f,
        targetValue = 0.95f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 900,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "PurchaseButtonScale"
    )
    val shape = RoundedCornerShape(nineSdp(100))
    val gradient = Brush.horizontalGradient(
        listOf(
            Color(0xFFFFFCBA),
            Color(0xFFFAE6A0),
            Color(0xFFF4BD69),
        )
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = nineSdp(20))
            .height(nineSdp(52))
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
                alpha = if (enabled) 1f else 0.5f
                transformOrigin = TransformOrigin.Center
                // Offscreen compositing applies the alpha to the button as one image, so
                // overlapping draws inside it do not show through each other.
                compositingStrategy = CompositingStrategy.Offscreen
            }
            .clip(shape)
            .background(gradient)
            .debouncedClickable(
                enabled = enabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = Color(0xFF83460A),
            fontSize = nineSsp(20),
            lineHeight = nineSsp(26),
            fontWeight = FontWeight.Black,
        )
    }
}

/**
 * The bottom sheet: a blurred, tinted panel with rounded top corners holding the heading, plan
 * row, purchase button and legal text.
 */
@Composable
private fun SubscriptionPlanSheet(
    state: ProSubscriptionUiState,
    hazeState: HazeState,
    onPlanSelected: (String) -> Unit,
    onPurchase: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val sheetShape = RoundedCornerShape(topStart = 24.nineSdp(), topEnd = 24.nineSdp())
    // Blur is applied only where the platform supports it; otherwise just the tinted background.
    val sheetBackground = if (HazeDefaults.blurEnabled()) {
        // zIndex 2 places the sheet's own source above the card and badge, which use 1.
        Modifier
            .hazeSource(hazeState, zIndex = 2f)
            .hazeEffect(
                state = hazeState,
                style = HazeStyle(
                    backgroundColor = Color.Transparent,
                    tint = null,
                    blurRadius = 16.nineSdp(),
                    noiseFactor = 0f
                )
            ) {
                // Leaves the blurred backdrop past the sheet's bounds unclipped at its edges.
                blurredEdgeTreatment = BlurredEdgeTreatment.Unbounded
                // Content drawn over the blur keeps the sheet's own text and buttons sharp while
                // only the backdrop is blurred.
                drawContentBehind = false
            }
            .background(SheetBackground)
    } else {
        Modifier.background(SheetBackground)
    }
    // Clip and border come before the background, so both follow the rounded shape;
    // navigationBarsPadding sits inside the background, so the tint extends under the navigation
    // bar while the content stays above it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(sheetShape)
            .border(width = 1.nineSdp(), color = Color(0x1AFFDCA0), shape = sheetShape)
            .then(sheetBackground)
            .navigationBarsPadding()
            .padding(top = 24.nineSdp(), bottom = 16.nineSdp()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.pro_compose_choose_plan),
            color = Color.White,
            fontSize = 18.nineSsp(),
            fontWeight = FontWeight.SemiBold,
            lineHeight = 24.nineSsp(),
        )

        Spacer(Modifier.height(16.nineSdp()))

        PlanRow(
            plans = state.plans,
            selectedId = state.selectedPlanId,
            discountLabel = state.saveLabel,
            onSelect = onPlanSelected,
        )

        Spacer(Modifier.height(16.nineSdp()))

        PurchaseButton(
            enabled = state.selectedPlan != null && !state.isLoading && state.isPurchaseAllowed,
            text = state.purchaseButtonFallback,
            onClick = onPurchase,
        )

        Spacer(Modifier.height(16.nineSdp()))

        LegalText(
            html = state.legalHtml,
            onLinkClick = onTermsClick,
            onSecondLinkClick = onPrivacyClick,
        )
    }
}

/**
 * A 52 nineSdp bar below the status bar, with a round close button at the start and a tappable
 * action label at the end.
 */
@Composable
private fun SubscriptionTopBar(
    onBackClick: () -> Unit,
    onActionClick: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(52.nineSdp())
            .padding(horizontal = 8.nineSdp()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The close button's tap area is the whole 40 nineSdp circle, larger than the 14 nineSdp
        // icon inside it.
        Box(
            modifier = Modifier
                .size(40.nineSdp())
                .clip(CircleShape)
                .clickable(onClick = onBackClick),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(com.zenlefen.kb_home.R.drawable.ic_close_pro),
                contentDescription = stringResource(com.zenlefen.kb_common.R.string.txt_close),
                modifier = Modifier.size(14.nineSdp()),
                tint = Color.White.copy(alpha = 0.6f),
            )
        }
        // The weighted spacer pushes the action label to the end of the row.
        Spacer(Modifier.weight(1f))
        Text(
            text = title,
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onActionClick)
                .padding(horizontal = 12.nineSdp(), vertical = 10.nineSdp()),
            color = Color.White.copy(alpha = 0.8f),
            fontSize = 14.nineSsp(),
            lineHeight = 16.nineSsp(),
        )
    }
}

/** Ignores clicks that arrive within [debounceMillis] of the last accepted one. */
@Composable
private fun Modifier.debouncedClickable(
    enabled: Boolean,
    debounceMillis: Long = 800L,
    onClick: () -> Unit
): Modifier {
    // Survives recomposition, so the time of the last accepted click is kept even when onClick
    // changes; 0 means no click has been accepted yet.
    val lastClickTime = remember { mutableStateOf(0L) }
    // Example with an 800 ms window: clicks at 10000, 10500 and 10900 ms run onClick for the
    // first, drop the second (500 ms later) and run it for the third (900 ms after the last
    // accepted one).
    val debouncedOnClick = remember(debounceMillis, onClick) {
        {
            // elapsedRealtime is monotonic, so changes to the wall clock cannot unblock or block
            // clicks.
            val now = SystemClock.elapsedRealtime()
            if (lastClickTime.value == 0L || (now - lastClickTime.value) >= debounceMillis) {
                lastClickTime.value = now
                onClick()
            }
        }
    }
    return clickable(enabled = enabled, onClick = debouncedOnClick)
}

/** Converts HTML with <a href="..."> into AnnotatedString and attaches URLs as string annotations for clickable spans. */
private fun legalAnnotatedString(html: String): AnnotatedString {
    // Compact mode parses the HTML; only the plain text and the URL spans are carried over, so any
    // other HTML styling is dropped.
    val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    val builder = AnnotatedString.Builder(spanned.toString())
    val len = spanned.length
    spanned.getSpans(0, len, URLSpan::class.java).forEach { span ->
        val start = spanned.getSpanStart(span)
        val end = spanned.getSpanEnd(span)
        // Spans with an invalid start or an empty range are skipped.
        if (start < 0 || end <= start) return@forEach
        builder.addStyle(
            SpanStyle(
                color = Color.White.copy(alpha = 0.6f),
                textDecoration = TextDecoration.Underline
            ),
            start,
            end
        )
        // The href is stored under the tag "legal_url" over the link's range, so it can be looked
        // up by offset.
        builder.addStringAnnotation("legal_url", span.url, start, end)
    }
    return builder.toAnnotatedString()
}

/**
 * Single-line text that shrinks its font across layout passes until it fits the width or reaches
 * minSize.
 */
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
    // Scale goes back to 1 whenever the text or the size bounds change, so a shorter price is
    // measured again from full size.
    var scale by remember(text, maxSize, minSize) { mutableStateOf(1f) }
    val minScale = remember(maxSize, minSize) {
        // For example, 14 over 24 gives a minimum scale of about 0.583. A non-positive maxSize
        // gives 1, which disables shrinking.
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
                // Each overflowing layout sets a new scale and triggers another pass. From 24:
                // 22.08, 20.31, 18.69 and so on. The seventh step would be about 13.39 and is
                // clamped to 14, so a price is shrunk at most seven times.
                scale = (scale * 0.92f).coerceAtLeast(minScale)
            }
        },
        modifier = modifier
    )
}

/**
 * Builds a vertical gradient that is transparent down to top, blends to the page color by target,
 * and stays solid to the bottom; the four cases leave out stops that would repeat 0 or 1.
 */
@Composable
private fun BackgroundBottomMask(
    top: Float,
    target: Float,
    modifier: Modifier = Modifier
) {
    // Example: top 0.2 and target 0.8 reach the last case: transparent until 0.2, a blend to the
    // page color by 0.8, then solid to 1.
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
    // Picks the bot-image stops when an image is shown, otherwise the character-wall stops; the
    // overlay always fills the whole parent.
    val stops = if (isBottomVariant) BotBackgroundOverlayColorStops else CharacterWallOverlayColorStops
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(colorStops = *stops))
    )
}
