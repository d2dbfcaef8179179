/*
 * Shows a full-screen Compose dialog that cannot be dismissed by default and offers two actions,
 * subscribing or watching an ad. showChatLimitAdDialog builds the dialog through
 * ComposeDialogUtil, makes its window draw edge-to-edge with transparent system bars, and sends
 * the Back key to onCloseOffer. The content reads a shared State<ChatLimitDialogUiState>, so
 * changes to the busy, ad-loading, reward-pending and countdown values reach the UI without
 * rebuilding the dialog. While the content is composed, the activity behind it is blurred on
 * Android 12 and later, and the blur is removed when the content leaves composition.
 */
package com.zenlefen.kb_project.ui.chatlimit

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.os.Build
import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.BlurUtil
import com.zenlefen.kb_common.util.ComposeDialogUtil
import com.zenlefen.kb_common.util.debounceClick
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.noEffectClickable

/**
 * Returns null when ComposeDialogUtil creates no dialog; in that case no window or key setup runs.
 */
internal fun showChatLimitAdDialog(
    context: Activity,
    state: State<ChatLimitDialogUiState>,
    botName: String,
    avatarUrl: String?,
    backgroundUrl: String?,
    onSubscribe: () -> Unit,
    onWatchAd: () -> Unit,
    onCloseOffer: () -> Unit,
): AlertDialog? {
    // Manual dismissal and outside-touch cancel are turned off, so closing goes through
    // onCloseOffer, from either the close button or the Back handler set below.
    val dialog: AlertDialog? = ComposeDialogUtil.showComposeDialog(
        activity = context,
        canDismissManually = false,
        outsideCanceled = false,
        dimAmount = 0.5f,
    ) {
        ChatLimitAdDialogContent(
            state = state,
            activity = context,
            botName = botName,
            avatarUrl = avatarUrl,
            backgroundUrl = backgroundUrl,
            onSubscribe = onSubscribe,
            onWatchAd = onWatchAd,
            onCloseOffer = onCloseOffer,
        )
    }

    if (dialog != null) {
        // Drawing behind the system bars lets the sheet and background reach the screen edges;
        // light appearance is turned off so the bar icons stay light over the dim backdrop.
        dialog.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
            WindowInsetsControllerCompat(window, window.decorView).apply {
                isAppearanceLightStatusBars = false
                isAppearanceLightNavigationBars = false
            }
        }
        // Replaces the default Back handling, so Back calls onCloseOffer instead of cancelling the
        // dialog itself.
        dialog.setOnKeyListener { _, keyCode, event ->
            handleChatLimitAdKey(onCloseOffer, keyCode, event)
        }
    }
    return dialog
}

@Composable
private fun ChatLimitAdDialogContent(
    state: State<ChatLimitDialogUiState>,
    activity: Activity,
    botName: String,
    avatarUrl: String?,
    backgroundUrl: String?,
    onSubscribe: () -> Unit,
    onWatchAd: () -> Unit,
    onCloseOffer: () -> Unit,
) {
    val uiState = state.value
    // The blur radius is 4 scaled units, converted to pixels for the current screen density.
    val blurPx = with(LocalDensity.current) { nineSdp(4).toPx() }
    // Keyed on the activity and the radius, so a density change applies the blur again; onDispose
    // clears it when the content leaves composition.
    DisposableEffect(activity, blurPx) {
        // Window blur is applied only on API 31 (S) and above; older devices get just the 0.5 dim.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurUtil.applyActivityBlur(
                activity = activity,
                enabled = true,
                radiusPx = blurPx,
            )
        }
        onDispose {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                BlurUtil.applyActivityBlur(activity, enabled = false)
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Clicks read the latest state so a stale snapshot cannot bypass the busy guard.
        val subscribeClick = remember(state, onSubscribe) {
            {
                if (!state.value.busy) onSubscribe()
            }
        }
        val watchAdClick = remember(state, onWatchAd) {
            {
                // The ad button also ignores taps while an ad is loading or a reward is pending,
                // so one tap cannot start a second ad on top of the first.
                if (!state.value.busy && !state.value.adLoading && !state.value.rewardPending) onWatchAd()
            }
        }
        // The busy flags passed here come from the snapshot and only drive the display; the click
        // lambdas check the live state again.
        ChatAdSheetContent(
            botName = botName,
            avatarUrl = avatarUrl,
            backgroundUrl = backgroundUrl,
            countdownSeconds = uiState.remainingSeconds,
            isSubscribeBusy = uiState.busy,
            isAdBusy = uiState.adLoading,
            isRewardPending = uiState.rewardPending,
            onSubscribe = subscribeClick,
            onWatchAd = watchAdClick,
            modifier = Modifier.align(Alignment.BottomCenter),
        )

        // Top-left close target placed below the status bar; it is disabled while busy and
        // debounced against repeated taps.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = nineSdp(2))
                .width(nineSdp(48))
                .height(nineSdp(52))
                .noEffectClickable(
                    enabled = !uiState.busy,
                    onClick = debounceClick(onClick = onCloseOffer),
                ),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_chat_ad_back),
                contentDescription = stringResource(id = com.zenlefen.kb_common.R.string.txt_close),
                modifier = Modifier.size(nineSdp(20)),
            )
        }
    }
}

/**
 * Consumes every Back event but calls onCloseOffer only on a key-up that was not cancelled, so one
 * press closes once; any other key returns false and falls through to default handling.
 */
private fun handleChatLimitAdKey(
    onCloseOffer: () -> Unit,
    keyCode: Int,
    event: KeyEvent,
): Boolean {
    when (keyCode) {
        KeyEvent.KEYCODE_BACK -> {
            if (event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                onCloseOffer()
            }
            return true
        }
    }
    return false
}
