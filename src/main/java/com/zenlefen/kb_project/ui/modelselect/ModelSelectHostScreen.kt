/*
 * Hosts the model-selection sheet: a dimming overlay plus a sheet that slides up from the bottom
 * and switches between a model list and a detail/compare screen for one model id. The current
 * screen is kept through state saving via a custom saver, while sheet visibility and the closing
 * flag are plain remembered state. Closing has two phases: taps, pull-downs and back on the list
 * only call onDismissRequest; the caller then sets dismissRequested, which hides the sheet and
 * calls onDismissed after the exit animation's duration.
 */
package com.zenlefen.kb_project.ui.modelselect

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

import com.zenlefen.kb_common.util.nineSdp

import kotlinx.coroutines.delay

/**
 * Shared by the overlay fade, the sheet slide and fade, and the delay before onDismissed, so
 * changing it keeps all of them in step.
 */
private const val MODEL_SHEET_TRANSITION_DURATION_MS = 220

/**
 * Saved state must hold storable values, so List is stored as the string "list" and Detail as a
 * two-element list of a tag and the model id; anything unrecognised restores as List.
 */
private val ModelScreenSaver: Saver<ModelSelectScreen, Any> = Saver(
    save = {
        when (it) {
            is ModelSelectScreen.List -> "list"
            is ModelSelectScreen.Detail -> listOf("detail", it.modelId)
        }
    },
    restore = { raw ->
        when (raw) {
            "list" -> ModelSelectScreen.List
            is List<*> -> {
                // For example ["detail", 7] restores Detail(7), while a missing or non-Int second
                // element falls back to List.
                val modelId = raw.getOrNull(1) as? Int
                if (modelId != null) ModelSelectScreen.Detail(modelId) else ModelSelectScreen.List
            }
            else -> ModelSelectScreen.List
        }
    }
)

@Composable
fun ModelSelectHostScreen(
    state: ModelSelectState,
    dismissRequested: Boolean,
    onDismissRequest: () -> Unit,
    onDismissed: () -> Unit,
    onSelectModel: (Int) -> Unit,
    onModelCardClick: (Int) -> Unit,
    onModelCardsShown: (List<Int>) -> Unit,
    onCompareOpen: () -> Unit,
    onCompareModelShown: (Int) -> Unit,
    onToggleApplyAll: (Boolean) -> Unit,
    onApply: () -> Unit,
    onCompareApply: () -> Unit,
    onPremiumTrialExpired: () -> Unit,
) {
    // Only the screen choice survives recreation; sheetVisible and closeStarted start over from
    // false.
    var screen by rememberSaveable(stateSaver = ModelScreenSaver) {
        mutableStateOf<ModelSelectScreen>(ModelSelectScreen.List)
    }
    // These wrappers let the long-lived effect and the once-created dismiss lambda call the newest
    // callbacks passed in, not the ones from the first composition.
    val latestOnDismissRequest by rememberUpdatedState(onDismissRequest)
    val onDismissedState = rememberUpdatedState(onDismissed)
    // Remembered once so children receive the same lambda instance on every recomposition.
    val dismiss = remember { { latestOnDismissRequest() } }
    // Starts false so that flipping it in the first effect runs the enter animation instead of
    // showing the sheet already in place.
    var sheetVisible by remember { mutableStateOf(false) }
    // Prevents a second close sequence and, once set, removes the top strip and disables the back
    // handler during the exit.
    var closeStarted by remember { mutableStateOf(false) }
    val overlayAlpha by animateFloatAsState(
        targetValue = if (sheetVisible) 1f else 0f,
        animationSpec = tween(MODEL_SHEET_TRANSITION_DURATION_MS),
        label = "ModelOverlayAlpha",
    )

    LaunchedEffect(Unit) {
        sheetVisible = true
    }
    // Keyed on dismissRequested, so the effect restarts each time the flag changes and acts only
    // when it is true.
    LaunchedEffect(dismissRequested) {
        if (dismissRequested && !closeStarted) {
            closeStarted = true
            sheetVisible = false
            // Let the exit animation finish before reporting the dismissal
            delay(MODEL_SHEET_TRANSITION_DURATION_MS.toLong())
            // Reads the state at call time so the latest onDismissed is invoked after the delay.
            onDismissedState.value()
        }
    }

    Box(modifier = Modifier.fillMaxSize().fillMaxWidth()) {
        // The overlay fades on its own, outside AnimatedVisibility, with the same duration as the
        // sheet.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(overlayAlpha)
                .background(ModelSelectColors.overlay)
        )

        // The slide offset lambda returns the full height, so the sheet enters from just below the
        // bottom edge and leaves the same way.
        AnimatedVisibility(
            visible = sheetVisible,
            modifier = Modifier.fillMaxSize(),
            enter = slideInVertically(animationSpec = tween(MODEL_SHEET_TRANSITION_DURATION_MS)) { it } + fadeIn(animationSpec = tween(MODEL_SHEET_TRANSITION_DURATION_MS)),
            exit = slideOutVertically(animationSpec = tween(MODEL_SHEET_TRANSITION_DURATION_MS)) { it } + fadeOut(animationSpec = tween(MODEL_SHEET_TRANSITION_DURATION_MS)),
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                ModelSheetBackground()
                // List to Detail pushes the detail in from the right while the list drifts left by
                // a quarter width (400px wide gives -100px); every other change, such as Detail to
                // List, runs the mirror image.
                AnimatedContent(
                    targetState = screen,
                    modifier = Modifier.fillMaxSize(),
                    transitionSpec = {
                        if (initialState is ModelSelectScreen.List && targetState is ModelSelectScreen.Detail) {
                            (slideInHorizontally { fullWidth -> fullWidth } + fadeIn()) togetherWith
                                    (slideOutHorizontally { fullWidth -> -fullWidth / 4 } + fadeOut())
                        } else {
                            (slideInHorizontally { fullWidth -> -fullWidth / 4 } + fadeIn()) togetherWith
                                    (slideOutHorizontally { fullWidth -> fullWidth } + fadeOut())
                        }
                    },
                    label = "ModelScreenSwitch",
                ) { targetScreen ->
                    when (targetScreen) {
                        is ModelSelectScreen.List -> ModelListScreen(
                            state = state,
                            onCompareClick = {
                                (state.selectedModelId ?: state.allNewModels.firstOrNull()?.id)
                                    ?.let {
                                        // Compare opens on the selected model or else the first
                                        // new model; if neither exists, nothing happens and
                                        // onCompareOpen is not called.
                                        onCompareOpen()
                                        screen = ModelSelectScreen.Detail(it)
                                    }
                            },
                            onSelectModel = { modelId ->
                                onModelCardClick(modelId)
                                onSelectModel(modelId)
                            },
                            onModelCardsShown = onModelCardsShown,
                            onToggleApplyAll = onToggleApplyAll,
                            onApply = onApply,
                            onPremiumTrialExpired = onPremiumTrialExpired,
                            onPullDownDismiss = dismiss,
                        )
                        is ModelSelectScreen.Detail -> {
                            // Unlike the list, selection here skips onModelCardClick, and apply is
                            // routed to onCompareApply.
                            ModelDetailScreen(
                                state = state,
                                selectedModelId = targetScreen.modelId,
                                onBack = { screen = ModelSelectScreen.List },
                                onSelectModel = onSelectModel,
                                onModelShown = onCompareModelShown,
                                onToggleApplyAll = onToggleApplyAll,
                                onApply = onCompareApply,
                                onPullDownDismiss = dismiss,
                            )
                        }
                    }
                }
            }
        }

        // Strip at the top that dismisses the sheet on tap or pull-down
        if (!closeStarted) {
            // Drawn after the sheet so it sits above it and receives touches in the top band
            // first.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(97.nineSdp())
                    .pullDownDismissGesture(dismiss)
                    .clickable(onClick = dismiss)
            )
        }
    }

    // Back on Detail returns to the list without dismissing; on the list it requests dismissal.
    BackHandler(enabled = !closeStarted) {
        when (screen) {
            is ModelSelectScreen.Detail -> screen = ModelSelectScreen.List
            else -> dismiss()
        }
    }
}
