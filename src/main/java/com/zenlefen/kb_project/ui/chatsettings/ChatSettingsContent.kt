/*
 * Renders the chat settings drawer: a dimming scrim plus a sheet that slides in from the end edge,
 * holding cards of actions, switches and a three-step message length slider. One Animatable,
 * reveal, drives the scrim alpha, the sheet's horizontal offset and the optional blurred backdrop.
 * It animates to 1 on entry and back to 0 once dismissRequested turns true, and onDismissed is
 * called after that. All state arrives through ChatSettingsState and every user action leaves
 * through callbacks, so nothing here stores settings. While saving or navigating most rows are
 * disabled, and once dismissal starts an input guard swallows touches until the drawer is gone.
 */
package com.zenlefen.kb_project.ui.chatsettings

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow

import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp

import eightbitlab.com.blurview.BlurTarget

import kotlin.math.roundToInt

/**
 * Shared by the enter and exit tweens, so opening and closing take the same time.
 */
private const val DrawerTransitionDurationMillis = 280

private val DrawerPrimary = Color(0xFFF5F5F5)
private val DrawerSecondary = Color(0xFF9F9EAA)
internal val DrawerBrand = Color(0xFFFED32C)
private val DrawerPage = Color(0xFF161718)
private val DrawerCard = Color.White.copy(alpha = 0.06f)
private val DrawerDivider = Color.White.copy(alpha = 0.10f)
private val DrawerError = Color(0xFFFFB4AB)
/**
 * Turning off font padding and centring text in its line box without trimming keeps text height
 * equal to the given lineHeight, so rows line up with the sdp-based sizes.
 */
private val DrawerTypeStyle = TextStyle(
    fontFamily = FontFamily.SansSerif,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.None
    )
)
/**
 * Gives Material components inside the drawer, such as the retry TextButton, the brand yellow as
 * primary instead of the app theme's colour.
 */
private val DrawerColorScheme = darkColorScheme(
    primary = DrawerBrand,
    onPrimary = DrawerPage
)

/**
 * Mirrors FastOutSlowInEasing as e(t) = 1 - g(1 - t). Because the exit animates reveal from 1 to
 * 0, the value follows g(1 - t), so closing replays the opening curve exactly in reverse rather
 * than starting slowly.
 */
private val DrawerExitEasing = Easing { fraction ->
    1f - FastOutSlowInEasing.transform(1f - fraction)
}

/**
 * Draws the whole drawer and runs its open and close animation. The caller sets dismissRequested
 * to start closing and should remove this composable only after onDismissed fires, because the
 * slide-out runs first. Every other callback is forwarded unchanged from a row, except onTool,
 * which gets the ChatSettingsTool value of the tapped row. blurTarget, when given, adds a blurred
 * backdrop that fades with reveal.
 */
@Composable
fun ChatSettingsContent(
    state: ChatSettingsState,
    dismissRequested: Boolean,
    onClose: () -> Unit,
    onDismissed: () -> Unit,
    onRetry: () -> Unit,
    onMemory: () -> Unit,
    onLength: (Int) -> Unit,
    onPhoto: () -> Unit,
    onModel: () -> Unit,
    onBackground: () -> Unit,
    onReport: () -> Unit,
    onTool: (ChatSettingsTool) -> Unit,
    blurTarget: BlurTarget? = null
) {
    // 0 means fully hidden, 1 fully shown. It starts at 0, so the first composition with
    // dismissRequested false slides the sheet in.
    val reveal = remember { Animatable(0f) }
    // Read through state so the effect calls the newest onDismissed lambda even if the caller
    // passed a new one while the exit animation was running.
    val onDismissedState = rememberUpdatedState(onDismissed)
    // Keyed on dismissRequested, so flipping the flag cancels the running animation and starts the
    // other one from the current reveal value. Dismissing mid-entry reverses from wherever the
    // sheet is.
    LaunchedEffect(dismissRequested) {
        if (dismissRequested) {
            // If the drawer never became visible, the exit tween is skipped and onDismissed is
            // called at once.
            if (reveal.value > 0f) {
                reveal.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(
                        durationMillis = DrawerTransitionDurationMillis,
                        easing = DrawerExitEasing
                    )
                )
            }
            // Runs only after animateTo returns normally. If the effect is cancelled because
            // dismissRequested went back to false, the callback is not called.
            onDismissedState.value()
        } else {
            // Entry animation, also used when a pending dismissal is withdrawn, in which case the
            // sheet slides back in from its partly closed position.
            reveal.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = DrawerTransitionDurationMillis,
                    easing = FastOutSlowInEasing
                )
            )
        }
    }
    // While closing, the drawer is removed from accessibility semantics and made untouchable, so
    // no row or the scrim can fire a callback during the slide-out.
    val exitInputGuard = if (dismissRequested) {
        Modifier
            .clearAndSetSemantics { }
            .pointerInput(Unit) {
                // Swallows all pointer input while the drawer is closing.
                awaitPointerEventScope {
                    while (true) {
                        // Consuming in the Initial pass happens before children see the event, so
                        // their click and drag detectors, which skip consumed changes, ignore it.
                        // The loop ends only when the modifier leaves composition, that is when
                        // dismissRequested returns to false.
                        awaitPointerEvent(PointerEventPass.Initial)
                            .changes
                            .forEach(PointerInputChange::consume)
                    }
                }
            }
    } else {
        Modifier
    }
    // The top padding is at least 44 sdp even when the status bar is shorter. A 24 dp status bar
    // gives 44 sdp, plus the 8 sdp below it, so the title starts 52 sdp down.
    val topInset = maxOf(
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
        nineSdp(44)
    )
    val contentTopPadding = topInset + nineSdp(8)
    // The same floor is applied at the bottom: at least 20 sdp, or the navigation bar height if
    // that is larger.
    val bottomInset = maxOf(
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
        nineSdp(20)
    )
    // Blocks navigation and settings actions while a save or navigation is in progress, so a
    // second request cannot start before the first finishes.
    val userSettingsEnabled = !state.saving && !state.navigating
    val dismiss = stringResource(R.string.txt_close)
    MaterialTheme(colorScheme = DrawerColorScheme) {
        BoxWithConstraints(
            Modifier
                .fillMaxSize()
                .then(exitInputGuard)
        ) {
        // The backdrop is drawn first, so it sits beneath the scrim and the sheet.
        if (blurTarget != null) {
            ChatSettingsBackdrop(
                blurTarget,
                reveal.asState()
            )
        }
        val sheetWidth = nineSdp(306)
        // A full-screen scrim whose black alpha is 0.5 × reveal, so it fades in step with the
        // slide. Tapping it requests a close through onClose, but not while saving or once a close
        // is already under way.
        Box(
            Modifier
                .fillMaxSize()
                .drawBehind {
                    drawRect(Color.Black.copy(alpha = 0.5f * reveal.value))
                }
                .semantics { contentDescription = dismiss }
                .clickable(
                    enabled = !state.saving && !dismissRequested,
                    role = Role.Button,
                    onClick = onClose
                )
        )
        // The sheet is 306 sdp wide but always leaves at least 32 sdp of scrim visible. On a 320
        // dp wide screen it becomes 288 dp.
        Column(
            modifier = Modifier.align(Alignment.CenterEnd)
                .width(minOf(sheetWidth, maxWidth - nineSdp(32)))
                .fillMaxHeight()
                .graphicsLayer {
                    // It shifts right by its own width times (1 - reveal): at reveal 0 it sits
                    // fully off the end edge, and at 0.5 half of it is visible.
                    translationX = size.width * (1f - reveal.value)
                }
                .background(Color(state.context.contextColor))
                .background(Color.Black.copy(alpha = 0.5f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {}
                .padding(
                    start = nineSdp(16),
                    top = contentTopPadding,
                    end = nineSdp(16),
                    bottom = bottomInset
                )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth()
                    .heightIn(min = nineSdp(22)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.chat_settings_title),
                    modifier = Modifier.weight(1f),
                    color = DrawerPrimary,
                    fontSize = nineSsp(16),
                    lineHeight = nineSsp(22),
                    fontWeight = FontWeight.SemiBold,
                    style = DrawerTypeStyle
                )
            }
            Spacer(Modifier.height(nineSdp(12)))
            Column(
                modifier = Modifier.weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(nineSdp(12))
            ) {
                // A null or blank model name falls back to the "unknown" string, so the row always
                // shows some value.
                DrawerCard {
                    val model = state.context.currentModelName
                        ?.takeIf { it.isNotBlank() }
                        ?: stringResource(R.string.chat_settings_model_unknown)
                    // Also disabled when the context reports that the model picker cannot be
                    // opened.
                    DrawerAction(
                        text = stringResource(R.string.chat_settings_model),
                        enabled = userSettingsEnabled && state.context.canOpenModel,
                        value = model,
                        onClick = onModel
                    )
                }
                DrawerCard {
                    DrawerAction(
                        text = stringResource(R.string.chat_settings_mask),
                        enabled = userSettingsEnabled,
                        onClick = { onTool(ChatSettingsTool.MASK) }
                    )
                }
                // The memory switch, the memory history row and message length share one card,
                // each followed by its own save error when that save failed.
                DrawerCard {
                    MemorySetting(state, onMemory)
                    if (state.memoryError) SaveError()
                    MemoryDivider()
                    DrawerAction(
                        text = stringResource(R.string.chat_settings_memory_history),
                        enabled = userSettingsEnabled,
                        pro = true,
                        onClick = { onTool(ChatSettingsTool.MEMORY) }
                    )
                    MemoryDivider()
                    MessageLength(state, onLength)
                    if (state.lengthError) SaveError()
                }
                // The auto photo card appears only when the chat context supports it. Its save
                // error is placed inside the same card.
                if (state.context.supportsAutoPhoto) {
                    DrawerCard {
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .heightIn(min = nineSdp(52))
                                .padding(
                                    horizontal = nineSdp(12),
                                    vertical = nineSdp(10)
                                ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            DrawerLabel(
                                stringResource(R.string.chat_settings_auto_photo),
                                Modifier.weight(1f)
                            )
                            // The switch reuses the row's label as its accessibility description,
                            // because the visible label is a separate Text with no link to the
                            // toggle.
                            DrawerSwitch(
                                label = stringResource(R.string.chat_settings_auto_photo),
                                checked = state.context.autoPhotoEnabled,
                                enabled = userSettingsEnabled,
                                onChange = onPhoto
                            )
                        }
                        if (state.photoError) SaveError()
                    }
                }
                DrawerCard {
                    DrawerAction(
                        text = stringResource(R.string.chat_settings_background),
                        enabled = userSettingsEnabled,
                        pro = true,
                        onClick = onBackground
                    )
                }
                DrawerCard {
                    DrawerAction(
                        text = stringResource(R.string.chat_settings_history),
                        enabled = userSettingsEnabled,
                        onClick = { onTool(ChatSettingsTool.HISTORY) }
                    )
                }
                DrawerCard {
                    DrawerAction(
                        text = stringResource(R.string.chat_settings_reset),
                        enabled = userSettingsEnabled && state.context.canReset,
                        onClick = { onTool(ChatSettingsTool.RESET) }
                    )
                }
                DrawerCard {
                    DrawerAction(
                        text = stringResource(R.string.chat_settings_report),
                        enabled = userSettingsEnabled,
                        onClick = onReport
                    )
                }
                // A load failure shows an error line and a retry button below the cards. Retry is
                // disabled while a load is running, so repeated taps cannot start overlapping
                // loads.
                if (state.loadError) {
                    Text(
                        text = stringResource(R.string.chat_settings_load_error),
                        color = DrawerError,
                        fontSize = nineSsp(12),
                        lineHeight = nineSsp(18),
                        style = DrawerTypeStyle
                    )
                    TextButton(
                        onClick = onRetry,
                        enabled = !state.loading && userSettingsEnabled
                    ) {
                    }
                }
            }
        }
    }
    }
}

/**
 * Clips to 12 sdp rounded corners before painting the translucent white fill, so both the fill and
 * the children's click ripples stay inside the rounded shape.
 */
@Composable
private fun DrawerCard(content: @Composable () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(nineSdp(12)))
            .background(DrawerCard)
    ) {
        content()
    }
}

/**
 * A tappable settings row at least 52 sdp tall, with a label that fills the remaining width, an
 * optional secondary value and a trailing chevron. The whole row is the click target, and enabled
 * false greys nothing but stops clicks.
 */
@Composable
private fun DrawerAction(
    text: String,
    enabled: Boolean,
    value: String? = null,
    pro: Boolean = false,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .heightIn(min = nineSdp(52))
            .clickable(
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
            .padding(horizontal = nineSdp(12), vertical = nineSdp(10)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Pro rows add the pro badge after the label. Both label variants take weight 1, so the
        // value and chevron stay pushed to the end.
        if (pro) {
            ProLabel(text, Modifier.weight(1f))
        } else {
            DrawerLabel(text, Modifier.weight(1f))
        }
        // A value wider than 120 sdp is cut to one ellipsized line, which keeps the label from
        // being squeezed out.
        if (value != null) {
            Text(
                text = value,
                modifier = Modifier.widthIn(max = nineSdp(120)),
                color = DrawerSecondary,
                fontSize = nineSsp(14),
                lineHeight = nineSsp(20),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = DrawerTypeStyle
            )
            Spacer(Modifier.width(nineSdp(4)))
        }
        // Decorative only, so it has no content description.
        Image(
            painter = painterResource(R.drawable.chat_settings_chevron),
            contentDescription = null,
            modifier = Modifier.size(nineSdp(14))
        )
    }
}

@Composable
private fun DrawerLabel(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = DrawerPrimary
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = nineSsp(14),
        lineHeight = nineSsp(20),
        fontWeight = FontWeight.Medium,
        style = DrawerTypeStyle
    )
}

/**
 * A label followed by either a "free" text tag or the pro icon. The label's weight uses fill =
 * false: it shrinks for long text but does not stretch, so the badge stays right after the text
 * and not at the row's end.
 */
@Composable
private fun ProLabel(
    text: String,
    modifier: Modifier = Modifier,
    free: Boolean = false
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(nineSdp(6)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DrawerLabel(text, Modifier.weight(1f, fill = false))
        if (free) {
            Text(
                text = stringResource(R.string.chat_settings_free),
                color = DrawerBrand,
                fontSize = nineSsp(12),
                lineHeight = nineSsp(18),
                style = DrawerTypeStyle
            )
        } else {
            // Unlike the chevron, this icon has a content description, so screen readers announce
            // the pro marker.
            Image(
                painter = painterResource(R.drawable.chat_settings_pro),
                contentDescription = stringResource(R.string.chat_settings_vip),
                modifier = Modifier.size(nineSdp(12))
            )
        }
    }
}

/**
 * A 32 × 16 sdp toggle drawn on a Canvas. It ignores the new value that toggleable proposes and
 * just calls onChange, so the switch flips only when the caller updates checked.
 */
@Composable
private fun DrawerSwitch(
    label: String,
    checked: Boolean,
    enabled: Boolean,
    onChange: () -> Unit
) {
    Box(
        Modifier.size(nineSdp(32), nineSdp(16))
            .semantics { contentDescription = label }
            .toggleable(
                value = checked,
                enabled = enabled,
                role = Role.Switch,
                onValueChange = { onChange() }
            ),
        contentAlignment = Alignment.Center
    ) {
        Canvas(Modifier.fillMaxSize()) {
            // One unit is 1/16 of the height, about 1 sdp here. The knob has radius 7 units and
            // its centre sits 8 units from the edge, so on a 16 sdp track it spans units 1 to 15
            // and leaves a 1 unit margin inside the pill.
            val radius = size.height / 16f
            drawRoundRect(
                if (checked) DrawerBrand
                else {
                    Color(0xFF222124).copy(alpha = 0.4f)
                },
                cornerRadius = CornerRadius(size.height / 2f)
            )
            // The knob is dark on the yellow track when on, and grey at the start side when off.
            drawCircle(
                if (checked) DrawerPage else DrawerSecondary,
                radius * 7f,
                Offset(
                    if (checked) size.width - radius * 8f else radius * 8f,
                    size.height / 2f
                )
            )
        }
    }
}

/**
 * A 1 sdp hairline inset 12 sdp on both sides, matching the rows' horizontal padding.
 */
@Composable
private fun MemoryDivider() {
    Box(
        Modifier.padding(horizontal = nineSdp(12))
            .fillMaxWidth()
            .height(nineSdp(1))
            .background(DrawerDivider)
    )
}

/**
 * The memory switch with its description. A null memoryEnabled counts as off. The switch is
 * governed only by memoryAvailable and does not use the saving or navigating check the other rows
 * use.
 */
@Composable
private fun MemorySetting(state: ChatSettingsState, onMemory: () -> Unit) {
    Row(
        Modifier.fillMaxWidth()
            .heightIn(min = nineSdp(84))
            .padding(nineSdp(12)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(nineSdp(4))
        ) {
            ProLabel(stringResource(R.string.chat_settings_memory_switch))
            Text(
                text = stringResource(R.string.chat_settings_memory_description),
                color = DrawerSecondary,
                fontSize = nineSsp(12),
                lineHeight = nineSsp(18),
                style = DrawerTypeStyle
            )
        }
        DrawerSwitch(
            label = stringResource(R.string.chat_settings_memory_switch),
            checked = state.memoryEnabled == true,
            enabled = state.memoryAvailable,
            onChange = onMemory
        )
    }
}

/**
 * Three radio-style labels above a drag track. Both report the length as 1, 2 or 3, where list
 * index i maps to length i + 1.
 */
@Composable
private fun MessageLength(state: ChatSettingsState, onLength: (Int) -> Unit) {
    val labels = listOf(
        stringResource(R.string.chat_settings_short),
        stringResource(R.string.chat_settings_medium),
        stringResource(R.string.chat_settings_long)
    )
    Column(
        Modifier.fillMaxWidth()
            .heightIn(min = nineSdp(96))
            .padding(
                start = nineSdp(12),
                top = nineSdp(12),
                end = nineSdp(12),
                bottom = nineSdp(16)
            ),
        verticalArrangement = Arrangement.spacedBy(nineSdp(8))
    ) {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The "free" tag replaces the pro icon only when vip is exactly false and lengthFree
            // exactly true, so null values fall back to the pro icon.
            ProLabel(
                stringResource(R.string.chat_settings_length),
                Modifier.weight(1f),
                free = state.vip == false && state.lengthFree == true
            )
        }
        Row(
            Modifier.fillMaxWidth().selectableGroup(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Each label is a selectable radio button inside the selectable group. Tapping one
            // sends its length directly, even if it is already selected.
            labels.forEachIndexed { i, label ->
                val selected = state.messageLength == i + 1
                Text(
                    text = label,
                    modifier = Modifier.selectable(
                        selected = selected,
                        enabled = state.lengthAvailable,
                        role = Role.RadioButton,
                        onClick = { onLength(i + 1) }
                    ),
                    color = if (selected) DrawerPrimary else DrawerSecondary,
                    fontSize = nineSsp(12),
                    lineHeight = nineSsp(18),
                    fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
                    style = DrawerTypeStyle
                )
            }
        }
        LengthTrack(
            messageLength = state.messageLength,
            available = state.lengthAvailable,
            onChange = onLength
        )
    }
}

/**
 * A three-step slider. It reports a new step only when a drag ends on a step different from
 * messageLength, and it draws the track, step ticks and a handle with a check mark.
 */
@Composable
private fun LengthTrack(
    messageLength: Int?,
    available: Boolean,
    onChange: (Int) -> Unit
) {
    val check = painterResource(R.drawable.chat_settings_check)
    // The handle radius in pixels is used as the inset of both track ends, so the handle at step 1
    // or 3 is not clipped by the Canvas edges.
    val handleRadius = with(LocalDensity.current) { nineSdp(12).toPx() }
    // Lets the gesture block, which restarts only when its keys change, always call the latest
    // callback.
    val currentOnChange = rememberUpdatedState(onChange)
    // Keyed on messageLength and available, so a new value from the caller or a change in
    // availability clears a stale dragging flag and the handle goes back to the stored step.
    var dragging by remember(messageLength, available) { mutableStateOf(false) }
    // Holds the drag position only while dragging is true. Each drag start overwrites it, so it is
    // not keyed.
    var dragX by remember { mutableFloatStateOf(0f) }
    Canvas(
        Modifier.fillMaxWidth()
            .height(nineSdp(14))
            .pointerInput(available, messageLength, handleRadius) {
                // Without availability, no gesture detector is installed at all, so the track
                // ignores drags.
                if (!available) return@pointerInput
                val startX = handleRadius
                val endX = size.width - handleRadius
                // Guards the division in stepAt. A track no wider than two handle radii cannot be
                // dragged.
                if (endX <= startX) return@pointerInput
                // Snaps a horizontal position to one of the three length steps.
                fun stepAt(x: Float): Int =
                    ((x - startX) / (endX - startX) * 2f).roundToInt().coerceIn(0, 2) + 1
                // stepAt splits the track at its quarter points. With startX 30 and endX 270, x =
                // 80 gives 50/240 × 2 ≈ 0.42, which rounds to 0, so step 1. x = 150 gives 1.0,
                // which rounds to 1, so step 2.
                detectHorizontalDragGestures(
                    onDragStart = { offset ->
                        dragX = offset.x.coerceIn(startX, endX)
                        dragging = true
                    },
                    onDragEnd = {
                        dragging = false
                        val step = stepAt(dragX)
                        if (step != messageLength) currentOnChange.value(step)
                    },
                    onDragCancel = { dragging = false },
                    onHorizontalDrag = { change, dragAmount ->
                        change.consume()
                        dragX = (dragX + dragAmount).coerceIn(startX, endX)
                    }
                )
            }
    ) {
        // The Canvas is 14 sdp tall, so sp is one sdp in pixels. The stroke is 2 sp, ticks have
        // radius 4 sp, the handle radius 7 sp and the check mark is 10 sp square.
        val sp = size.height / 14f
        val mid = size.height / 2f
        val span = size.width / 2f
        val startX = handleRadius
        val endX = size.width - handleRadius
        // While dragging, the handle follows the finger. Otherwise it sits at its step: for
        // messageLength 2 that is halfway between startX and endX. With no stored length and no
        // drag, nothing is highlighted and no handle is drawn.
        val liveX = when {
            dragging -> dragX
            messageLength != null -> startX + (endX - startX) * (messageLength - 1) / 2f
            else -> null
        }
        val inactive = DrawerSecondary.copy(alpha = 0.5f)
        val stroke = sp * 2f
        // First the full grey track, then the yellow filled part from the start to the handle
        // drawn over it.
        drawLine(
            inactive,
            Offset(startX, mid),
            Offset(endX, mid),
            strokeWidth = stroke,
            cap = StrokeCap.Round
        )
        if (liveX != null) {
            drawLine(
                DrawerBrand,
                Offset(startX, mid),
                Offset(liveX, mid),
                strokeWidth = stroke,
                cap = StrokeCap.Round
            )
        }
        // Draws ticks at the start, middle and end. The middle is width / 2, which equals the
        // midpoint of startX and endX because both ends are inset by the same radius.
        for (i in 1 until 4) {
            val tickX = when (i) {
                1 -> startX
                2 -> span
                else -> endX
            }
            // A tick turns yellow once the handle is at or past it. Dragging past the middle
            // therefore lights the first two ticks before the drag ends.
            val reached = liveX != null && tickX <= liveX
            drawCircle(
                if (reached) DrawerBrand else DrawerSecondary,
                radius = sp * 4f,
                center = Offset(tickX, mid)
            )
        }
        if (liveX != null) {
            drawCircle(DrawerBrand, sp * 7f, Offset(liveX, mid))
            // The check painter draws from its top-left corner, so shifting by half its 10 sp size
            // centres it on the handle.
            translate(liveX - sp * 5f, mid - sp * 5f) {
                with(check) { draw(Size(sp * 10f, sp * 10f)) }
            }
        }
    }
}

/**
 * An inline "save failed" line with the same 12 sdp horizontal inset as the rows, shown directly
 * under the setting whose save failed.
 */
@Composable
private fun SaveError() {
    Text(
        text = stringResource(R.string.chat_settings_save_error),
        modifier = Modifier.padding(
            horizontal = nineSdp(12),
            vertical = nineSdp(4)
        ),
        color = DrawerError,
        fontSize = nineSsp(12),
        lineHeight = nineSsp(18),
        style = DrawerTypeStyle
    )
}
