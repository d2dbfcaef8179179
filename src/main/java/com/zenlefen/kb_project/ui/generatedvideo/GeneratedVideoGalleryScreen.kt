/*
 * Shows a full-screen, horizontally paged viewer for generated video versions that all share one
 * ExoPlayer. The gallery keeps its pager in step with a page chosen by the caller. It scrolls to
 * that page when it changes, and when the user settles on a different page it asks onPageRequested
 * to accept the move, scrolling back if refused. Only the page that is both the caller's page and
 * the settled page attaches a player view; the others show the version's cover image. A timeline
 * polls the player every 250 ms, but only while the player's media item carries the selected
 * version's cache key, and it seeks through a slider whose track and thumb are drawn on a Canvas.
 */
package com.zenlefen.kb_project.ui.generatedvideo

import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.GeneratedVideoVersion
import com.zenlefen.kb_common.util.RemoteImage
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Polling interval of the timeline loop, so the shown time and slider move at most four times a
 * second.
 */
private const val PLAYBACK_POSITION_REFRESH_MS = 250L

/**
 * Returns the share of the video already played, e.g. 30000 ms of 120000 ms gives 0.25. A duration
 * of zero or below, as reported before the player knows the length, gives 0 instead of dividing by
 * zero.
 */
internal fun calculateVideoProgressFraction(
    positionMs: Long,
    durationMs: Long
): Float {
    if (durationMs <= 0L) return 0f
    // Clamping keeps a negative position, or one reported past the end, from pushing the slider
    // outside 0..1.
    return (positionMs.toFloat() / durationMs.toFloat()).coerceIn(0f, 1f)
}

/**
 * Formats as mm:ss, switching to h:mm:ss from one hour up; e.g. 65000 ms gives 01:05 and 3725000
 * ms gives 3725 s, shown as 1:02:05. Locale.US keeps ASCII digits whatever the device locale.
 */
internal fun formatVideoTime(timeMs: Long): String {
    // Negative times show as 00:00, and integer division truncates, so 1999 ms shows as 00:01.
    val totalSeconds = timeMs.coerceAtLeast(0L) / 1000L
    val hours = totalSeconds / 3600L
    val minutes = (totalSeconds % 3600L) / 60L
    val seconds = totalSeconds % 60L
    return if (hours > 0L) {
        String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}

/**
 * initialPage is the zero-based page the caller currently shows, and page p displays the version
 * whose index is p + 1. pageCount is taken as given rather than from versions.size.
 * onPageRequested returns whether the caller accepted a move to a new page.
 */
@Composable
internal fun GeneratedVideoGalleryScreen(
    versions: List<GeneratedVideoVersion>,
    initialPage: Int,
    pageCount: Int,
    canNavigatePrevious: Boolean,
    canNavigateNext: Boolean,
    isVersionSwitching: Boolean,
    player: ExoPlayer,
    isLoading: Boolean,
    isPlaying: Boolean,
    isDownloading: Boolean,
    onPageRequested: (Int) -> Boolean,
    onTogglePlayback: () -> Unit,
    onBack: () -> Unit,
    onDownload: () -> Unit,
) {
    BackHandler(enabled = false) { onBack() }
    // With nothing to show, a black box fills the screen and no pager, pager state or player view
    // is created.
    if (versions.isEmpty() || pageCount <= 0) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        )
        return
    }

    // Clamps the caller's page into 0..pageCount-1 so the pager and the index lookups below stay
    // in range; e.g. initialPage 5 with 3 pages becomes 2.
    val safeCurrentPage = initialPage.coerceIn(0, pageCount - 1)
    // initialPage is only read when the state is first remembered; later changes to the caller's
    // page reach the pager through the first LaunchedEffect below.
    val pagerState = rememberPagerState(
        initialPage = safeCurrentPage,
        pageCount = { pageCount },
    )
    val coroutineScope = rememberCoroutineScope()
    val clickInteractionSource = remember { MutableInteractionSource() }
    // Restarts whenever the caller's page, the count or the switching flag changes, and moves the
    // pager to the caller's page. It waits during a version switch; when the flag clears, the
    // effect reruns and catches up.
    LaunchedEffect(safeCurrentPage, pageCount, isVersionSwitching) {
        if (!isVersionSwitching && pagerState.settledPage != safeCurrentPage) {
            pagerState.animateScrollToPage(safeCurrentPage)
        }
    }
    // Runs each time the pager settles on a page. Settling on the caller's page does nothing, and
    // nothing happens during a switch. Otherwise the direction relative to the caller's page picks
    // which permission flag applies. The move must be both allowed and accepted by
    // onPageRequested, or the pager animates back. E.g. the caller is on page 1 and the user
    // swipes to 2 while canNavigateNext is false: the pager returns to 1.
    LaunchedEffect(pagerState.settledPage) {
        val currentPage = pagerState.settledPage
        if (isVersionSwitching || currentPage == safeCurrentPage) return@LaunchedEffect

        // Because of the short-circuiting &&, onPageRequested is not called at all when that
        // direction is not allowed.
        val handled = if (currentPage < safeCurrentPage) {
            canNavigatePrevious && onPageRequested(currentPage)
        } else {
            canNavigateNext && onPageRequested(currentPage)
        }
        if (!handled) {
            pagerState.animateScrollToPage(safeCurrentPage)
        }
    }
    // The timeline follows the caller's page, not the pager's scroll position. If no version has
    // the matching index, it falls back to the first version so the timeline still appears.
    val selectedVersion = versions.firstOrNull { it.index == safeCurrentPage + 1 } ?: versions.firstOrNull()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF161718))
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            userScrollEnabled = !isVersionSwitching,
            key = { "generated-video-page-$it" },
        ) { page ->
            val version = versions.firstOrNull { it.index == page + 1 }
            // A page with no version of index page + 1 renders plain black.
            if (version != null) {
                // A page counts as current only when it is both the caller's page and the settled
                // page. So while a swipe is pending or not yet accepted, no page binds the player.
                // Loading and playing are masked the same way, so only that page shows a spinner
                // or play icon.
                val isCurrentPage = page == safeCurrentPage && page == pagerState.settledPage
                VideoPage(
                    version = version,
                    player = player,
                    isCurrent = isCurrentPage,
                    isLoading = isCurrentPage && isLoading,
                    isPlaying = isCurrentPage && isPlaying,
                    isVersionSwitching = isVersionSwitching,
                    onClick = onTogglePlayback,
                )
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black)
                )
            }
        }
        if (isVersionSwitching) {
            // Swallows touches while a version switch is in progress
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = clickInteractionSource,
                        indication = null,
                        onClick = {},
                    )
            )
        }

        GalleryTopButton(
            drawable = R.drawable.ic_back_white,
            contentDescription = stringResource(R.string.chat_video_gallery_back),
            onClick = onBack,
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding()
                .padding(start = 8.nineSdp(), top = 8.nineSdp())
        )

        // The spinner takes the place of the download button, so download cannot be tapped again
        // until isDownloading clears.
        if (isDownloading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .statusBarsPadding()
                    .padding(top = 16.nineSdp(), end = 16.nineSdp())
                    .size(24.nineSdp()),
                color = Color.White
            )
        } else {
            GalleryTopButton(
                drawable = R.drawable.ic_video_down,
                contentDescription = stringResource(R.string.chat_video_gallery_download),
                onClick = onDownload,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .statusBarsPadding()
                    .padding(top = 8.nineSdp(), end = 8.nineSdp())
            )
        }

        // The indicator is shown only for more than one page. Its arrows use the same permission
        // flags as swipes and are ignored while the pager is still scrolling. An arrow tap only
        // scrolls the pager, so the resulting settled page still goes through the settledPage
        // effect and onPageRequested.
        if (pageCount > 1) {
            GalleryPageIndicator(
                page = safeCurrentPage,
                pageCount = pageCount,
                canGoPrevious = canNavigatePrevious && !isVersionSwitching,
                canGoNext = canNavigateNext && !isVersionSwitching,
                onPrevious = {
                    if (
                        canNavigatePrevious &&
                        !isVersionSwitching &&
                        !pagerState.isScrollInProgress
                    ) {
                        coroutineScope.launch {
                            // The clamp keeps the target at 0 or above even if a previous move is
                            // allowed from page 0.
                            pagerState.animateScrollToPage((safeCurrentPage - 1).coerceAtLeast(0))
                        }
                    }
                },
                onNext = {
                    if (
                        canNavigateNext &&
                        !isVersionSwitching &&
                        !pagerState.isScrollInProgress
                    ) {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(
                                (safeCurrentPage + 1).coerceAtMost(pageCount - 1)
                            )
                        }
                    }
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(bottom = 24.nineSdp())
            )
        }

        selectedVersion?.let { version ->
            val timelineBottomPadding = if (pageCount > 1) 84.nineSdp() else 20.nineSdp()
            GalleryPlaybackTimeline(
                player = player,
                version = version,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(
                        start = 20.nineSdp(),
                        end = 20.nineSdp(),
                        bottom = timelineBottomPadding,
                    )
            )
        }
    }
}

/**
 * Shows page + 1 over the count between two arrow buttons, e.g. page 0 of 3 reads 1/3. A disabled
 * arrow is dimmed and ignores taps through GalleryTopButton.
 */
@Composable
private fun GalleryPageIndicator(
    page: Int,
    pageCount: Int,
    canGoPrevious: Boolean,
    canGoNext: Boolean,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(100.nineSdp()))
            .background(Color(0x99000000)) // Black with ~60% opacity
            .padding(horizontal = 4.nineSdp()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        GalleryTopButton(
            drawable = R.drawable.ic_chat_video_previous,
            contentDescription = stringResource(R.string.chat_video_previous_version),
            onClick = onPrevious,
            enabled = canGoPrevious,
        )
        Text(
            text = "${page + 1}/$pageCount",
            color = Color.White,
            fontSize = 15.nineSsp(),
            fontWeight = FontWeight.Medium,
        )
        GalleryTopButton(
            drawable = R.drawable.ic_chat_video_next,
            contentDescription = stringResource(R.string.chat_video_next_version),
            onClick = onNext,
            enabled = canGoNext,
        )
    }
}

/**
 * All timeline state is remembered per taskId, so moving to another version starts with zero
 * position, zero duration and no active drag.
 */
@Composable
private fun GalleryPlaybackTimeline(
    player: ExoPlayer,
    version: GeneratedVideoVersion,
    modifier: Modifier = Modifier,
) {
    val versionIdentity = version.taskId
    var positionMs by remember(versionIdentity) { mutableLongStateOf(0L) }
    var durationMs by remember(versionIdentity) { mutableLongStateOf(0L) }
    var bufferedPositionMs by remember(versionIdentity) { mutableLongStateOf(0L) }
    var isSeeking by remember(versionIdentity) { mutableStateOf(false) }
    var seekFraction by remember(versionIdentity) { mutableFloatStateOf(0f) }
    // Cache key the player's current media item must carry before its values are trusted as
    // belonging to this version.
    val expectedCacheKey = remember(version) { version.resolvedCacheKey() }

    // Restarts when the player, task or key changes, zeroing the values first so the previous
    // video's time is not shown. While the player holds a different media item, the values are
    // left untouched. The loop ends when the effect is cancelled.
    LaunchedEffect(player, versionIdentity, expectedCacheKey) {
        positionMs = 0L
        durationMs = 0L
        bufferedPositionMs = 0L
        while (isActive) {
            val currentCacheKey = player.currentMediaItem?.localConfiguration?.customCacheKey
            if (currentCacheKey == expectedCacheKey) {
                // Update duration if available
                durationMs = player.duration.takeIf { it > 0L } ?: 0L
                // Buffered position is clamped to the duration, so it is 0 while the duration is
                // unknown.
                bufferedPositionMs = player.bufferedPosition.coerceIn(0L, durationMs)
                // Position polling pauses during a drag so the thumb does not jump back under the
                // finger.
                if (!isSeeking) {
                    positionMs = player.currentPosition.coerceAtLeast(0L)
                }
            }
            delay(PLAYBACK_POSITION_REFRESH_MS)
        }
    }

    val displayedFraction = calculateVideoProgressFraction(positionMs, durationMs)
    val displayedBufferedFraction = calculateVideoProgressFraction(
        bufferedPositionMs,
        durationMs
    )
    // During a drag, both the slider and the time label follow the drag; e.g. a duration of 120000
    // ms and seekFraction 0.5 show 01:00.
    val sliderValue = if (isSeeking) seekFraction else displayedFraction
    val displayedPositionMs = if (isSeeking) {
        (durationMs * seekFraction).toLong()
    } else {
        positionMs
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PlaybackProgressSlider(
            progress = sliderValue,
            bufferedProgress = displayedBufferedFraction,
            enabled = durationMs > 0L,
            onValueChange = { fraction ->
                isSeeking = true
                seekFraction = fraction.coerceIn(0f, 1f)
            },
            onValueChangeFinished = {
                if (durationMs > 0L) {
                    // Seeks to the last dragged fraction. Setting positionMs right away keeps the
                    // thumb from snapping back to the old position until the next poll. With no
                    // known duration the drag just ends without seeking.
                    val target = (durationMs * seekFraction).toLong()
                    player.seekTo(target)
                    positionMs = target
                }
                isSeeking = false
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.nineSdp())
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = formatVideoTime(displayedPositionMs),
                color = Color.White,
                fontSize = 12.nineSsp(),
            )
            // The weight and end alignment push the duration to the right edge, opposite the
            // current time.
            Text(
                text = formatVideoTime(durationMs),
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 12.nineSsp(),
                textAlign = TextAlign.End,
            )
        }
    }
}

/**
 * The icon sits in a 48-unit box with 12 units of padding applied after clickable, so the whole
 * 48-unit box is the touch target. When disabled, clicks are turned off and the icon is drawn at
 * 0.3 alpha.
 */
@Composable
private fun GalleryTopButton(
    drawable: Int,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    Image(
        painter = painterResource(id = drawable),
        contentDescription = contentDescription,
        modifier = modifier
            .size(48.nineSdp())
            .clickable(enabled = enabled) { onClick() }
            .padding(12.nineSdp()),
        alpha = if (enabled) 1f else 0.3f
    )
}

@Composable
private fun VideoPage(
    version: GeneratedVideoVersion,
    player: ExoPlayer,
    isCurrent: Boolean,
    isLoading: Boolean,
    isPlaying: Boolean,
    isVersionSwitching: Boolean,
    onClick: () -> Unit
) {
    val clickInteractionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        if (isCurrent) {
            // Only the current page creates a PlayerView bound to the shared player. onRelease
            // detaches it when the page stops being current or leaves composition, and update
            // rebinds it if a different player is passed. The built-in controller is off because
            // taps and the timeline are handled in Compose.
            AndroidView(
                factory = { context ->
                    PlayerView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                        useController = false
                        this.player = player
                    }
                },
                modifier = Modifier.fillMaxSize(),
                onRelease = { it.player = null },
                update = { it.player = player },
            )
        }

        // The cover shows on pages that are not current, and over the current page while it loads;
        // a blank URL leaves only the black background.
        if (!isCurrent || isLoading) {
            val coverUrl = version.coverUrl
            if (coverUrl.isNotBlank()) {
                RemoteImage(
                    url = coverUrl,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            }
        }

        // A transparent layer without ripple, placed above the player view, turns taps into
        // playback toggles. The play icon appears only when the page is not loading, not switching
        // and not playing.
        if (isCurrent) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = clickInteractionSource,
                        indication = null,
                        onClick = onClick
                    )
            )
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.nineSdp()),
                    color = Color.White
                )
            } else if (!isVersionSwitching && !isPlaying) {
                Image(
                    painter = painterResource(id = R.drawable.ic_chat_video_play),
                    contentDescription = stringResource(R.string.chat_video_gallery_play),
                    modifier = Modifier.size(48.nineSdp())
                )
            }
        }
    }
}

/**
 * Uses Slider's default 0..1 range. The Material thumb is replaced by nothing because the custom
 * track draws both the bars and the thumb.
 */
@Composable
private fun PlaybackProgressSlider(
    progress: Float,
    bufferedProgress: Float,
    enabled: Boolean,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val trackHeight = 8.nineSdp()
    val trackStrokeWidth = 3.nineSdp()

    Slider(
        value = progress,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        onValueChangeFinished = onValueChangeFinished,
        // The thumb is drawn by the track itself
        thumb = {},
        track = { sliderState ->
            val valueFraction = sliderState.value.coerceIn(0f, 1f)
            val bufferedFraction = bufferedProgress.coerceIn(valueFraction, 1f)
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(trackHeight)
            ) {
                drawPlaybackTrack(
                    trackStrokeWidth = trackStrokeWidth,
                    bufferedFraction = bufferedFraction,
                    valueFraction = valueFraction,
                    enabled = enabled,
                )
            }
        }
    )
}

/**
 * Draws three stacked bars, background then buffered then played, and finally the thumb. The track
 * is inset by the thumb radius on both sides so the circle stays inside the canvas at 0 and 1.
 * E.g. on a 300 by 24 px canvas, the radius is 12 and the track is 276 px wide starting at x = 12;
 * at 0.5 the thumb centre is at 12 + 138 = 150.
 */
private fun DrawScope.drawPlaybackTrack(
    trackStrokeWidth: Dp,
    bufferedFraction: Float,
    valueFraction: Float,
    enabled: Boolean,
) {
    val thumbRadius = size.height / 2f
    val strokeWidthPx = trackStrokeWidth.toPx()
    // Centres the stroke vertically in the canvas.
    val trackY = (size.height - strokeWidthPx) / 2f
    val trackWidth = (size.width - thumbRadius * 2f).coerceAtLeast(0f)
    val radius = CornerRadius(strokeWidthPx / 2f, strokeWidthPx / 2f)

    drawRoundRect(
        color = Color.White.copy(alpha = 0.22f),
        topLeft = Offset(thumbRadius, trackY),
        size = Size(trackWidth, strokeWidthPx),
        cornerRadius = radius,
    )
    // Each bar is drawn only for a fraction above zero, starting from the same left edge, so the
    // played bar covers the start of the buffered one.
    if (bufferedFraction > 0f) {
        drawRoundRect(
            color = Color.White.copy(alpha = 0.5f),
            topLeft = Offset(thumbRadius, trackY),
            size = Size(trackWidth * bufferedFraction, strokeWidthPx),
            cornerRadius = radius,
        )
    }
    if (valueFraction > 0f) {
        drawRoundRect(
            color = Color.White,
            topLeft = Offset(thumbRadius, trackY),
            size = Size(trackWidth * valueFraction, strokeWidthPx),
            cornerRadius = radius,
        )
    }
    // When disabled, only the thumb is dimmed to 0.7 alpha; the bars keep their colours.
    val alpha = if (enabled) 1f else 0.7f
    drawCircle(
        color = Color.White.copy(alpha = alpha),
        radius = thumbRadius,
        center = Offset(thumbRadius + trackWidth * valueFraction, size.height / 2f),
    )
}
