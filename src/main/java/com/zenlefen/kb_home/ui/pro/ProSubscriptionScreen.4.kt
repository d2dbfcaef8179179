package com.zenlefen.kb_home.ui.pro

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.zenlefen.kb_common.util.RemoteImage
import com.zenlefen.kb_common.util.nineSdp
import dev.chrisbanes.haze.HazeState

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
    // Keying on benefits and hazeLabel resets the scroll position to the top whenever the shown
    // content changes.
    val scrollState = remember(benefits, hazeLabel) { LazyListState() }
    val topSpacer = nineSdp(24)
    // The top spacer size in pixels is also the height of each fade band, so both edges fade over
    // the same distance.
    val spacerPx = with(LocalDensity.current) { topSpacer.toPx() }
    val showTopFade by remember(scrollState) {
        derivedStateOf{
            // The top fade appears as soon as the list has moved at all, even a pixel within the
            // first item, and hides again only at the very top.
            scrollState.firstVisibleItemIndex > 0 || scrollState.firstVisibleItemScrollOffset > 0
        }
    }

    val showBottomFade by remember(scrollState) {
        derivedStateOf{
            scrollState.canScrollForward
        }
    }

    // The Offscreen layer is required for the DstIn gradients below to mask only the list's own
    // pixels; without it they would also erase whatever is drawn behind the list.
    LazyColumn(
        modifier = modifier
            .clipToBounds()
            .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
            // Fades the list edges out while more content lies beyond them.
            .drawWithContent {
                // Content is drawn first because DstIn keeps the existing pixels in proportion to
                // the gradient's alpha, so the masks must come after the content they fade.
                drawContent()
                if (showTopFade) {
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
@Composable
private fun BotImageBackground(
    bottomImage: String,
    backgroundImage: String?,
    onLoaded: () -> Unit,
) {
    // Starting false and flipping to true in the effect makes the first frame use the zoom-out
    // value, so the zoom-in animates each time bottomImage changes instead of jumping straight to
    // its end value.
    var isZoomReady by remember(bottomImage) { mutableStateOf(false) }
    LaunchedEffect(bottomImage) { isZoomReady = true }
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
    // The image is taller than this box and shifted up, so clipping crops it to a 450-unit window.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(nineSdp(450))
            .clipToBounds(),
        contentAlignment = Alignment.TopStart,
    ) {
        RemoteImage(
            url = bottomImage,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(nineSdp(BACKGROUND_IMAGE_HEIGHT))
                    .graphicsLayer(
                        scaleX = zoomScale,
                        scaleY = zoomScale,
                        translationY = bottomBleed,
                    ),
            icon = null,
            contentScale = ContentScale.Crop,
            iconAlign =
                Alignment.TopCenter,
            scrollFriendlyNetwork = bottomImage == backgroundImage,
            placeholderUrl = backgroundImage ?: bottomImage,
            onLoaded =
                onLoaded,
        )
        // The mask is drawn after the image so it sits on top and covers the whole clipped box.
        BackgroundBottomMask(
            0f,
            1f,
            Modifier.matchParentSize(),
        )
    }
}
