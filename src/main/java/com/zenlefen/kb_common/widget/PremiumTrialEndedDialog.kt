/*
 * Shows a modal dialog saying a premium trial has ended, with a subscribe button and a free-model
 * button. The public function hands a Compose tree to ComposeDialogUtil and wires the dialog's
 * dismiss in as the content's dismiss request. The content slides and fades a card in after its
 * first composition. On a button or backdrop tap it plays the exit animation, waits for it to
 * finish, runs the chosen action and then closes the window, with a shared dismissing flag letting
 * only the first tap count. Button labels shrink one step at a time until they fit on one line.
 */
package com.zenlefen.kb_common.widget

import android.app.AlertDialog
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.ComposeDialogUtil
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The exit length also sets how long dismissWith waits before acting, so it must match the exit
 * tween, or the window closes mid-animation or lingers after it.
 */
private const val DIALOG_ENTER_DURATION_MS = 220
private const val DIALOG_EXIT_DURATION_MS = 180

/**
 * Draws text on a single unwrapped line and shrinks it to fit. Each layout that reports visual
 * overflow lowers the size by 1, never below minFontSize, and that state change triggers another
 * layout. Example: starting at 14 with a minimum of 8, overflow at 14, 13 and 12 settles at 11. If
 * the text still overflows at 8, it stays clipped.
 */
@Composable
private fun AutoResizeSingleLineText(
    text: String,
    color: Color,
    initialFontSize: TextUnit,
    minFontSize: TextUnit,
    lineHeight: TextUnit,
    fontWeight: FontWeight,
    textAlign: TextAlign,
) {
    // Keyed on the text and both sizes, so a new label or new bounds restarts from initialFontSize
    // instead of keeping a size shrunk for older text.
    var fontSize by remember(text, initialFontSize, minFontSize) {
        mutableStateOf(initialFontSize)
    }

    Text(
        text = text,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = TextOverflow.Clip,
        softWrap = false,
        maxLines = 1,
        onTextLayout = { result ->
            if (result.hasVisualOverflow && fontSize.value > minFontSize.value) {
                // coerceAtLeast stops a fractional size from stepping below the minimum; for
                // example, 8.5 becomes 8 rather than 7.5.
                fontSize = (fontSize.value - 1f).coerceAtLeast(minFontSize.value).sp
            }
        },
    )
}

/**
 * Purely decorative: the null content description makes accessibility services skip it, and the
 * caller's modifier decides placement and size.
 */
@Composable
private fun DecorativeGift(iconRes: Int, modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit,
    )
}

/**
 * Fixed-size pill button. Padding comes after clickable, so the whole pill, padding included,
 * takes taps, while the label shrinks from 14 toward 8 inside the side padding. borderColor
 * defaults to transparent, so only callers that pass a colour get a visible outline.
 */
@Composable
private fun PremiumTrialDialogButton(
    text: String,
    color: Color,
    brush: Brush,
    onClick: () -> Unit,
    borderColor: Color = Color.Transparent,
) {
    Box(
        modifier = Modifier
            .width(247.nineSdp())
            .height(42.nineSdp())
            .clip(RoundedCornerShape(100.nineSdp()))
            .background(brush)
            .border(1.dp, borderColor, RoundedCornerShape(100.nineSdp()))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.nineSdp()),
        contentAlignment = Alignment.Center,
    ) {
        AutoResizeSingleLineText(
            text = text,
            color = color,
            initialFontSize = 14.nineSsp(),
            minFontSize = 8.nineSsp(),
            lineHeight = 20.nineSsp(),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Stacks two decorative images behind a column holding the title, body and both buttons. The
 * card's own clickable has no indication and does nothing. It consumes taps on the card so they
 * never reach the backdrop clickable in the parent, which would dismiss the dialog.
 */
@Composable
private fun PremiumTrialEndedCard(
    title: String,
    content: String,
    subscribeButtonText: String,
    freeModelButtonText: String,
    onSubscribeClick: () -> Unit,
    onUseFreeModelClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .width(311.nineSdp())
            .defaultMinSize(minHeight = 310.nineSdp())
            .clip(RoundedCornerShape(16.nineSdp()))
            .background(PremiumTrialDialogColors.card)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) { /* Prevent clicks on the card from dismissing the dialog. */ },
        contentAlignment = Alignment.TopStart,
    ) {
        // The faint blurred image is pushed past the bottom-end corner, and the card's rounded
        // clip cuts off whatever sticks out.
        DecorativeGift(
            iconRes = R.drawable.ic_model_dialog_tip,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .offset(x = 30.nineSdp(), y = 38.nineSdp())
                .alpha(0.20f)
                .size(120.nineSdp())
                .blur(4.nineSdp()),
        )

        DecorativeGift(
            iconRes = R.drawable.ic_chat_model_gift,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 28.nineSdp())
                .size(40.nineSdp()),
        )

        // Top padding leaves room for the icon above: 28 down plus 40 tall leaves an 8 gap before
        // the title. The width of 247 matches the buttons, so they span the column exactly.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 76.nineSdp(), bottom = 24.nineSdp())
                .width(247.nineSdp()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                color = PremiumTrialDialogColors.primaryText,
                fontSize = 18.nineSsp(),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                lineHeight = 24.nineSsp(),
            )

            Spacer(Modifier.height(12.nineSdp()))

            Text(
                text = content,
                modifier = Modifier.fillMaxWidth(),
                color = PremiumTrialDialogColors.primaryText,
                fontSize = 14.nineSsp(),
                lineHeight = 18.nineSsp(),
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(16.nineSdp()))

            Column(
                verticalArrangement = Arrangement.spacedBy(12.nineSdp()),
                horizontalAlignment = Alignment.Start,
            ) {
                // A gradient whose two stops share one colour gives a solid fill through the Brush
                // parameter the button requires.
                PremiumTrialDialogButton(
                    text = subscribeButtonText,
                    color = PremiumTrialDialogColors.primaryButtonText,
                    brush = Brush.horizontalGradient(
                        listOf(
                            PremiumTrialDialogColors.primaryButton,
                            PremiumTrialDialogColors.primaryButton,
                        )
                    ),
                    onClick = onSubscribeClick,
                )

                PremiumTrialDialogButton(
                    text = freeModelButtonText,
                    color = PremiumTrialDialogColors.primaryText,
                    brush = Brush.horizontalGradient(
                        listOf(
                            PremiumTrialDialogColors.card,
                            PremiumTrialDialogColors.card,
                        )
                    ),
                    borderColor = PremiumTrialDialogColors.secondaryButtonBorder,
                    onClick = onUseFreeModelClick,
                )
            }
        }
    }
}

/**
 * Fills the screen as a tappable backdrop around the animated card. visible starts false and is
 * set true only by the LaunchedEffect after the first composition. That is why AnimatedVisibility
 * plays its enter animation instead of showing the card already in place.
 */
@Composable
private fun PremiumTrialEndedDialogContent(
    title: String,
    content: String,
    subscribeButtonText: String,
    freeModelButtonText: String,
    dismissOnBackdropClick: Boolean,
    onSubscribeClick: () -> Unit,
    onUseFreeModelClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    var visible by remember { mutableStateOf(false) }
    var dismissing by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val backdropInteractionSource = remember { MutableInteractionSource() }

    // The dismissing guard stops double taps, or a backdrop tap during the exit, from running
    // actions or dismissing twice. Clearing visible starts the exit animation. After the exit
    // duration, the coroutine runs the action first and then onDismissRequest, so callbacks fire
    // before the window closes. The scope belongs to this composition, so if the content leaves
    // composition during the wait, neither call runs.
    fun dismissWith(action: () -> Unit) {
        if (dismissing) return
        dismissing = true
        visible = false
        coroutineScope.launch {
            delay(DIALOG_EXIT_DURATION_MS.toLong())
            action()
            onDismissRequest()
        }
    }

    // Keyed on Unit, so it runs once each time this content enters composition.
    LaunchedEffect(Unit) {
        visible = true
    }

    // When dismissOnBackdropClick is false the backdrop clickable is disabled. When it is true, a
    // tap dismisses with an empty action, so only onDismissRequest runs.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = backdropInteractionSource,
                indication = null,
                enabled = dismissOnBackdropClick,
            ) { dismissWith { } },
        contentAlignment = Alignment.Center,
    ) {
        // Both transitions move by half the card's height, so it rises from below while fading in
        // and sinks back while fading out.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(animationSpec = tween(DIALOG_ENTER_DURATION_MS)) { fullHeight -> fullHeight / 2 } +
                fadeIn(animationSpec = tween(DIALOG_ENTER_DURATION_MS)),
            exit = slideOutVertically(animationSpec = tween(DIALOG_EXIT_DURATION_MS)) { fullHeight -> fullHeight / 2 } +
                fadeOut(animationSpec = tween(DIALOG_EXIT_DURATION_MS)),
        ) {
            PremiumTrialEndedCard(
                title = title,
                content = content,
                subscribeButtonText = subscribeButtonText,
                freeModelButtonText = freeModelButtonText,
                onSubscribeClick = { dismissWith(onSubscribeClick) },
                onUseFreeModelClick = { dismissWith(onUseFreeModelClick) },
            )
        }
    }
}

/**
 * Shows the premium trial ended dialog.
 */
fun showPremiumTrialEndedDialog(
    context: Context?,
    title: String,
    content: String,
    subscribeButtonText: String,
    freeModelButtonText: String,
    dismissOnBackdropClick: Boolean = true,
    onSubscribeClick: () -> Unit,
    onUseFreeModelClick: () -> Unit,
): AlertDialog {
    // cancelable is passed as false, and the same backdrop flag goes to dismissOnTouchOutside and
    // to the content. Passing dialog::dismiss as onDismissRequest means the content closes the
    // window only after its exit animation. The caller gets back the AlertDialog that the utility
    // returns.
    return ComposeDialogUtil.showComposeDialog(
        context = context,
        cancelable = false,
        dismissOnTouchOutside = dismissOnBackdropClick,
    ) { dialog ->
        PremiumTrialEndedDialogContent(
            title = title,
            content = content,
            subscribeButtonText = subscribeButtonText,
            freeModelButtonText = freeModelButtonText,
            dismissOnBackdropClick = dismissOnBackdropClick,
            onSubscribeClick = onSubscribeClick,
            onUseFreeModelClick = onUseFreeModelClick,
            onDismissRequest = dialog::dismiss,
        )
    }
}

/**
 * The card colour doubles as the secondary button's fill, so that button blends into the card and
 * shows only through its border.
 */
private object PremiumTrialDialogColors {
    val card = Color(0xFF1E1F24)
    val primaryText = Color.White
    val primaryButton = Color(0xFF8A5CFF)
    val primaryButtonText = Color.White
    val secondaryButtonBorder = Color(0x66FFFFFF)
}
