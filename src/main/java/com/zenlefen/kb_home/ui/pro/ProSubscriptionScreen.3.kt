package com.zenlefen.kb_home.ui.pro

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import dev.chrisbanes.haze.HazeDefaults
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.hazeSource

private val Gold = Color(0xFFFAE6A0)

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
        // The 14 top padding pushes the card down so the badge, aligned TopCenter in the outer
        // Box, overlaps the card's top edge; the 28 inner top padding keeps the rows clear of that
        // badge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.nineSdp)
                .clip(shape)
                .then(
                    if (HazeDefaults.blurEnabled()) {
                        // The card is both a haze source and a haze effect on the same state with
                        // zIndex 1, so the badge, also at zIndex 1, can blur what sits behind it.
                        // The solid cardFill background is drawn after the effect so the tint
                        // stays even where blur contributes little.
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
                                // Unbounded edges stop the blur from fading to transparent at the
                                // clipped border.
                                blurredEdgeTreatment = BlurredEdgeTreatment.Unbounded
                            }
                            .background(cardFill)
                    } else {
                        // Without blur support a nearly opaque dark fill stands in, keeping text
                        // readable where the translucent 6% tint alone would show the page
                        // through.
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
                includedFeatures.forEach { BenefitRow(it) }
            }
        }

        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .clip(CircleShape)
                .then(
                    if (HazeDefaults.blurEnabled()) {
                        // Transparent background lets only badgeFill show over the blur; both
                        // branches end with the same fill so the badge looks alike with or without
                        // blur.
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

@Composable
private fun BenefitsScrollViewport(
    includedFeatures: List<ProBenefitUi>,
    includedBadgeText: String,
    hazeState: HazeState,
    maxHeight: Dp,
    modifier: Modifier = Modifier
) {
    val lazyState = rememberLazyListState()
    val density = LocalDensity.current
    val edgeFade = 20.nineSdp
    // Converted once per density so the gradient end is in pixels, matching
    // Brush.verticalGradient's startY and endY units.
    val edgeFadePx = remember(density, edgeFade) { with(density) { edgeFade.toPx() } }
    // Shown while content extends below the viewport: either a later item is not laid out yet, or
    // the last visible item's bottom edge (offset + size) passes viewportEndOffset. False when
    // nothing is visible, including an empty list.
    val showBottomFade by remember {
        derivedStateOf {
            val li = lazyState.layoutInfo
            val lastVisible = li.visibleItemsInfo.lastOrNull()
            lastVisible != null &&
                (lastVisible.index < li.totalItemsCount - 1 ||
                    lastVisible.offset + lastVisible.size > li.viewportEndOffset)
        }
    }
    // Shown once the list has scrolled at all: the first visible item is not index 0, or it has
    // moved up so its offset is negative. At rest at the top this is false.
    val showTopFade by remember {
        derivedStateOf {
            val first = lazyState.layoutInfo.visibleItemsInfo.firstOrNull()
            first != null && (first.index > 0 || first.offset < 0)
        }
    }

    // No over-scroll stretch for the benefits list
    CompositionLocalProvider(LocalOverscrollFactory provides null) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(max = maxHeight)
        ) {
            LazyColumn(
                state = lazyState,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The whole card is a single item, so the fade checks rely on offset and size of
                // that one item rather than on item indices.
                item {
                    BenefitsCard(
                        includedFeatures = includedFeatures,
                        includedBadgeText = includedBadgeText,
                        hazeState = hazeState,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }

            AnimatedVisibility(
                visible = showTopFade,
                enter = fadeIn(),
                exit = fadeOut(),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .height(24.nineSdp)
            ) {
                // The gradient ends at edgeFadePx (20) inside a 24-high box, so the last few units
                // are fully transparent.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(PremiumHeaderTopColor, Color.Transparent),
                                startY = 0f,
                                endY = edgeFadePx
                            )
                        )
                )
            }

            AnimatedVisibility(
                visible = showBottomFade,
                enter = fadeIn(),
                exit = fadeOut(),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(24.nineSdp)
            ) {
                // This gradient also spans 0 to edgeFadePx from the box top, so the bottom 4 units
                // of this strip are solid PremiumHeaderTopColor.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(Color.Transparent, PremiumHeaderTopColor),
                                startY = 0f,
                                endY = edgeFadePx
                            )
                        )
                )
            }
        }
    }
}
