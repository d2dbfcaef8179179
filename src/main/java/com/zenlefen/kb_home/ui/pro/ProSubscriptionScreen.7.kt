package com.zenlefen.kb_home.ui.pro

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import com.zenlefen.kb_common.util.nineSdp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource

private val PageBackground = Color(0xFF0C0C0C)

@Composable
private fun ProSubscriptionBackground(
    botImageUrl: String?,
    cachedImageUri: String?,
    wallColumns: List<List<Int>>,
    showWall: Boolean,
    modifier: Modifier = Modifier,
) {
    val origin = botImageUrl?.takeIf { it.isNotBlank() }
    val direct = cachedImageUri?.takeIf { it.isNotBlank() }
    // Prefers the cached image and keeps the remote URL as the fallback.
    var imageUrl by remember(origin, direct) { mutableStateOf(direct ?: origin) }

    Box(
        modifier = modifier.background(PageBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        val shouldShowImage = !imageUrl.isNullOrBlank()

        when {
            // The wall is drawn only when no image is available and prewarming is requested; with
            // neither, only the page colour and the mask remain.
            !shouldShowImage && showWall -> {
                Box(
                    modifier = Modifier.fillMaxSize().clipToBounds(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // An empty column list falls back to the default columns, so the wall never
                    // renders with nothing in it.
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
                            // Switches only once, from the cached image to the remote URL; once
                            // imageUrl equals origin, a second failure leaves it unchanged, so a
                            // failing remote URL cannot loop.
                            imageUrl = origin
                        }
                    },
                )
            }
        }

        // This receives whether an image is shown, not the showWall parameter, so the mask follows
        // the image case even while the wall is drawn.
        BackgroundOverlayMask(showWall = shouldShowImage)
    }
}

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
    var panelHeightPx by remember { mutableIntStateOf(0) }
    // Until the plan panel reports its measured height, panelHeightPx stays 0 and a fixed estimate
    // of 367 scaled units is used, so the content leaves space for the panel from the first frame.
    val bottomSectionHeight = if (panelHeightPx > 0) {
        with(density) { panelHeightPx.toDp() }
    } else {
        367.nineSdp()
    }

    Box(
        modifier = Modifier.fillMaxSize().background(PageBackground).clipToBounds(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The background is the haze source that the content and panel blur; it stays composed
        // even before the content is ready.
        ProSubscriptionBackground(
            botImageUrl = state.botImageUrl,
            cachedImageUri = state.botCachedImageUri,
            wallColumns = state.wallImageColumns,
            showWall = prewarmCharacterWall,
            modifier = Modifier.fillMaxSize().hazeSource(state = hazeState),
        )

        AnimatedVisibility(
            visible = state.isContentReady,
            modifier = Modifier.matchParentSize(),
            enter = fadeIn(animationSpec = tween(350)),
            exit = fadeOut(animationSpec = tween(120)),
        ) {
            ProSubscriptionContent(
                state = state,
                hazeState = hazeState,
                bottomSectionHeight = bottomSectionHeight,
            )
        }

        // The top bar is placed after the content and outside the fade, so it draws on top and
        // close or restore stays usable before the content is ready.
        SubscriptionTopBar(
            onClose = onClose,
            onRestore = onRestore,
            restoreLabel = state.restoreText,
            modifier = Modifier.align(Alignment.TopCenter),
        )

        AnimatedVisibility(
            visible = state.isContentReady,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(animationSpec = tween(350)),
            exit = fadeOut(animationSpec = tween(120)),
        ) {
            // Each measured size is written back to panelHeightPx, which recomputes
            // bottomSectionHeight for the content.
            ProPlanPanel(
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
