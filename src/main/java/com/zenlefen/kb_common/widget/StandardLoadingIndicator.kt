/*
 * Shows looping Lottie animations loaded from the app's assets by file name, through one private
 * helper that both public indicators share. HomePullToRefreshIndicator puts the helper inside a
 * Box sized and positioned by Material3's pullToRefreshIndicator modifier, with a transparent,
 * flat, rectangular container so only the animation shows. StandardLoadingIndicator plays its
 * asset with the helper's default of playing continuously.
 */
package com.zenlefen.kb_common.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefreshIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
private fun LottieAssetIndicator(
    assetName: String,
    modifier: Modifier,
    isPlaying: Boolean = true
) {
    // The composition loads from the asset by name; until it is available the animation has
    // nothing to draw.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(assetName))
    // Progress loops without end while isPlaying is true; when it turns false the progress holds
    // where it is instead of resetting.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isPlaying,
        iterations = LottieConstants.IterateForever
    )
    // Passing progress as a lambda lets it be read at draw time rather than recomposing on every
    // frame.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomePullToRefreshIndicator(
    state: PullToRefreshState,
    isRefreshing: Boolean,
    modifier: Modifier = Modifier
) {
    // Indeterminate progress semantics are added only while refreshing, so accessibility services
    // report activity just during a refresh.
    val baseModifier = if (isRefreshing) {
        modifier.semantics {
            progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
        }
    } else {
        modifier
    }
    Box(
        modifier = baseModifier.pullToRefreshIndicator(
            state = state,
            isRefreshing = isRefreshing,
            containerColor = Color.Transparent,
            elevation = 0.dp,
            shape = RectangleShape
        ),
        contentAlignment = Alignment.Center
    ) {
        // Tying isPlaying to isRefreshing keeps the header animation paused while the user is only
        // pulling.
        LottieAssetIndicator(
            assetName = "header.json",
            modifier = Modifier.fillMaxSize(),
            isPlaying = isRefreshing
        )
    }
}

@Composable
fun StandardLoadingIndicator(modifier: Modifier = Modifier) {
    LottieAssetIndicator(
        assetName = "loading.json",
        modifier = modifier
    )
}
