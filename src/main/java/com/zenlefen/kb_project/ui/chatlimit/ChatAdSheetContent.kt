/*
 * Renders a fixed-height bottom sheet offering two ways past a chat limit: subscribe, or watch an
 * ad. A background image is cropped to the sheet and darkened by a vertical gradient, and the
 * content column is pinned to the sheet's bottom and scrolls. The caller owns all state: the
 * countdown, the busy flags and the reward-pending flag. This code only reflects that state and
 * forwards taps through onSubscribe and onWatchAd. The heading text, the subscribe pill and the
 * sale badge share angled gradient brushes built once by sheetGradient and kept in file-level
 * values.
 */
package com.zenlefen.kb_project.ui.chatlimit

import android.graphics.Shader
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.LayoutDirection
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.RemoteImage
import com.zenlefen.kb_common.util.debounceClick
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_common.util.noEffectClickable
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * The sheet is nineSdp(592) plus the navigation-bar inset tall. The inner column takes that inset
 * back with navigationBarsPadding, so the visible content area stays nineSdp(592). A null
 * countdownSeconds hides the countdown, and so does a negative one, because of the >= 0 check.
 */
@Composable
fun ChatAdSheetContent(
    botName: String,
    avatarUrl: String?,
    backgroundUrl: String?,
    countdownSeconds: Int?,
    isSubscribeBusy: Boolean,
    isAdBusy: Boolean,
    isRewardPending: Boolean,
    onSubscribe: () -> Unit,
    onWatchAd: () -> Unit,
    modifier: Modifier = Modifier
) {
    val title = stringResource(R.string.chat_limit_offer_title)
    val navigationBottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    Box(
        modifier = modifier
            .fillMaxWidth()
            // 内容高度之外再加上底部导航栏的 inset。
            .height(nineSdp(592) + navigationBottomPadding)
            .clip(RoundedCornerShape(topStart = nineSdp(24), topEnd = nineSdp(24)))
            .background(SheetSurface)
            .semantics { paneTitle = title },
        contentAlignment = Alignment.TopStart
    ) {
        // The image is forced to nineSdp(585) by requiredHeight whatever the parent allows, and
        // shifted up nineSdp(7). It spans roughly -7 to 578, and the rounded clip on the parent
        // trims the part above the top.
        RemoteImage(
            url = backgroundUrl,
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(nineSdp(585))
                .offset(y = -nineSdp(7)),
            contentScale = ContentScale.Crop,
            alignment = Alignment.TopCenter
        )
        // Declared after the image so it draws on top; matchParentSize makes the readability
        // gradient cover the whole sheet, inset area included.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(SheetReadability)
        )
        // BottomCenter keeps short content against the bottom edge over the darkest part of the
        // gradient. verticalScroll lets content taller than the sheet, for example with large font
        // scaling, scroll instead of being cut off.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier.padding(horizontal = nineSdp(16)),
                verticalArrangement = Arrangement.spacedBy(nineSdp(12)),
                horizontalAlignment = Alignment.Start
            ) {
                SheetHeading(title)
                Column(
                    verticalArrangement = Arrangement.spacedBy(nineSdp(4)),
                    horizontalAlignment = Alignment.Start
                ) {
                    SheetBotMessage(botName, avatarUrl)
                    if (countdownSeconds != null && countdownSeconds >= 0) {
                        SheetCountdown(countdownSeconds)
                    }
                    // The polite live region lets accessibility services announce this notice when
                    // it appears, without interrupting current speech.
                    if (isRewardPending) {
                        Text(
                            text = stringResource(R.string.task_center_reward_pending),
                            modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                            color = SheetText.copy(alpha = 0.8f),
                            fontSize = nineSsp(12),
                            lineHeight = nineSsp(18),
                            letterSpacing = nineSsp(0)
                        )
                    }
                }
            }
            // SheetActions applies its own horizontal padding, so it sits outside the padded
            // column above and only needs this gap.
            Spacer(Modifier.height(nineSdp(12)))
            SheetActions(
                isSubscribeBusy = isSubscribeBusy,
                isAdBusy = isAdBusy,
                isRewardPending = isRewardPending,
                onSubscribe = onSubscribe,
                onWatchAd = onWatchAd
            )
        }
    }
}

/**
 * The title is painted with a gradient brush, and its shadow is drawn separately in drawBehind.
 * That pass redraws the captured text layout in transparent color with the Shadow, so the shadow
 * adds nothing to layout size. On the first frame the layout is still null and no shadow is drawn.
 * Once onTextLayout stores the result, the state read inside drawBehind triggers a redraw with the
 * shadow.
 */
@Composable
private fun SheetHeading(title: String) {
    val density = LocalDensity.current
    // Shadow offset and blur are converted to pixels here because Shadow takes raw pixel values,
    // not density units.
    val headingShadowOffsetY = with(density) { nineSdp(2).toPx() }
    val headingShadowRadius = with(density) { nineSdp(8).toPx() }
    val headingTextLayout = remember { mutableStateOf<TextLayoutResult?>(null) }
    val shadow = Shadow(
        color = Color(0x99222124),
        offset = Offset(0f, headingShadowOffsetY),
        blurRadius = headingShadowRadius
    )
    Row(
        horizontalArrangement = Arrangement.spacedBy(nineSdp(8)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_chat_ad_mascot),
            contentDescription = null,
            modifier = Modifier.size(width = nineSdp(20), height = nineSdp(20) * 0.96875f)
        )
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .drawBehind {
                    // 只绘制阴影（文字本身透明），不影响标题布局。
                    headingTextLayout.value?.let { layout ->
                        drawText(layout, color = Color.Transparent, shadow = shadow)
                    }
                }
                .semantics { heading() },
            onTextLayout = { headingTextLayout.value = it },
            style = TextStyle(
                brush = SheetHeadingGold,
                alpha = 1f,
                fontSize = nineSsp(18),
                lineHeight = nineSsp(24),
                letterSpacing = nineSsp(0),
                fontWeight = FontWeight.Black
            )
        )
    }
}

/**
 * Card with a 40% surface background and at least nineSdp(124) height. It shows a name row with
 * the avatar, then a message that comes from a string resource and does not depend on the bot.
 */
@Composable
private fun SheetBotMessage(name: String, avatarUrl: String?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = nineSdp(124))
            .background(SheetSurface.copy(alpha = 0.4f), RoundedCornerShape(nineSdp(16)))
            .padding(
                start = nineSdp(12),
                top = nineSdp(12),
                end = nineSdp(12),
                bottom = nineSdp(16)
            ),
        verticalArrangement = Arrangement.spacedBy(nineSdp(8)),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(nineSdp(8)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // avatarUrl is passed through unchanged, null included, and CircleShape clips whatever
            // image it shows into a round avatar.
            RemoteImage(
                url = avatarUrl,
                modifier = Modifier
                    .size(nineSdp(28))
                    .clip(CircleShape)
            )
            Text(
                text = name,
                modifier = Modifier.weight(1f),
                color = Color.White.copy(alpha = 0.8f),
                fontSize = nineSsp(14),
                lineHeight = nineSsp(20),
                letterSpacing = nineSsp(0)
            )
        }
        Text(
            text = stringResource(R.string.chat_limit_offer_message),
            color = SheetText,
            fontSize = nineSsp(14),
            lineHeight = nineSsp(20),
            letterSpacing = nineSsp(0)
        )
    }
}

/**
 * Formats seconds as H:MM:SS when at least an hour remains, otherwise as MM:SS. Hours are neither
 * padded nor capped. For example, 3725 gives hours 1, minutes 62 % 60 = 2 shown as "02", and
 * seconds 5 shown as "05", so "1:02:05". 125 gives "02:05", and 0 gives "00:00". remember(seconds)
 * redoes the formatting only when the value changes.
 */
@Composable
private fun SheetCountdown(seconds: Int) {
    val text = remember(seconds) {
        val hours = seconds / 3600
        val minutes = (seconds / 60 % 60).toString().padStart(2, '0')
        val remainingSeconds = (seconds % 60).toString().padStart(2, '0')
        if (hours > 0) "$hours:$minutes:$remainingSeconds" else "$minutes:$remainingSeconds"
    }
    val prefix = stringResource(R.string.txt_frozen_time)
    Row(
        horizontalArrangement = Arrangement.spacedBy(nineSdp(4)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // oneSdp is taken during composition and turned into pixels inside graphicsLayer, whose
        // block runs with a Density receiver. Half of it is applied as a negative translation to
        // lift the icon.
        val oneSdp = nineSdp(1)
        Image(
            painter = painterResource(R.drawable.ic_chat_ad_clock),
            contentDescription = null,
            // 图标向上微移半个 sdp。
            modifier = Modifier
                .size(nineSdp(14))
                .graphicsLayer { translationY = -oneSdp.toPx() / 2f }
        )
        // Keyed on both prefix and formatted time, so the styled string is rebuilt only when
        // either changes. The time part is a gold, medium-weight span after a space.
        val timeText = remember(prefix, text) {
            buildAnnotatedString {
                append(prefix)
                append(' ')
                withStyle(SpanStyle(
                    color = SheetGold,
                    fontWeight = FontWeight.Medium
                )) {
                    append(text)
                }
            }
        }
        Text(
            timeText,
            modifier = Modifier.weight(1f),
            color = SheetText,
            fontSize = nineSsp(12),
            lineHeight = nineSsp(18),
            letterSpacing = nineSsp(0)
        )
    }
}

/**
 * The subscribe button is disabled only by isSubscribeBusy. The watch-ad button is disabled while
 * either flow is busy or a reward is pending. Each disabled button drops to 0.4 alpha, and each
 * tap is wrapped in debounceClick before reaching the caller's callback.
 */
@Composable
private fun SheetActions(
    isSubscribeBusy: Boolean,
    isAdBusy: Boolean,
    isRewardPending: Boolean,
    onSubscribe: () -> Unit,
    onWatchAd: () -> Unit
) {
    val isBusy = isSubscribeBusy || isAdBusy
    val watchAdEnabled = !isBusy && !isRewardPending
    Column(
        modifier = Modifier
            .fillMaxWidth()
                .heightIn(min = nineSdp(124))
                .padding(horizontal = nineSdp(16), vertical = nineSdp(8)),
        verticalArrangement = Arrangement.spacedBy(nineSdp(12)),
        horizontalAlignment = Alignment.Start
    ) {
        // 角标浮在订阅按钮右上角，所以外面再包一层容器。
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = nineSdp(48))
                .alpha(if (isSubscribeBusy) 0.4f else 1f)
                .noEffectClickable(enabled = !isSubscribeBusy, role = Role.Button, onClick = debounceClick { onSubscribe() }),
            contentAlignment = Alignment.TopStart
        ) {
            // The top padding of nineSdp(4) lowers the pill inside the outer box, so the badge
            // aligned at TopEnd overhangs the pill's top edge. The outer minimum of 48 equals this
            // 4 plus the pill's 44.
            Box(
                modifier = Modifier
                    .padding(top = nineSdp(4))
                    .fillMaxWidth()
                    .heightIn(min = nineSdp(44))
                    .background(SheetSubscribeGold, CircleShape)
                    .padding(horizontal = nineSdp(16), vertical = nineSdp(10)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.chat_limit_subscribe),
                    color = Color(0xFF0C0C0C),
                    fontSize = nineSsp(18),
                    lineHeight = nineSsp(24),
                    letterSpacing = nineSsp(0),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            }
            // Declared after the pill, so the badge draws over it.
            SheetSaleBadge(modifier = Modifier.align(Alignment.TopEnd))
        }
        // While busy, the centered spinner replaces the whole outlined pill, so the button loses
        // its border as well as its labels.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = nineSdp(48))
                .alpha(if (watchAdEnabled) 1f else 0.4f)
                .noEffectClickable(enabled = watchAdEnabled, role = Role.Button, onClick = debounceClick { onWatchAd() }),
            contentAlignment = if (isBusy) Alignment.Center else Alignment.TopCenter
        ) {
            // The spinner shows for either busy flag, so a pending subscribe also puts the
            // watch-ad button into its loading look.
            if (isBusy) {
                // 订阅或广告进行中时显示加载。
                CircularProgressIndicator(
                    modifier = Modifier.size(nineSdp(18)),
                    strokeWidth = nineSdp(2),
                    color = SheetText
                )
            } else {
                // Outlined pill with a one-unit border at 60% alpha, holding the title row and a
                // subtitle underneath.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = nineSdp(44))
                        .border(nineSdp(1), Color(0xFF9F9EAA).copy(alpha = 0.6f), CircleShape)
                        .padding(horizontal = nineSdp(16), vertical = nineSdp(2)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(nineSdp(8), alignment = Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_chat_ad_play),
                            contentDescription = null,
                            modifier = Modifier.size(nineSdp(16))
                        )
                        Text(
                            text = stringResource(R.string.chat_limit_watch_ad),
                            modifier = Modifier.weight(1f, fill = false),
                            color = SheetText,
                            fontSize = nineSsp(16),
                            lineHeight = nineSsp(22),
                            letterSpacing = nineSsp(0),
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )
                    }
                    Text(
                        text = stringResource(R.string.chat_limit_watch_ad_subtitle),
                        color = SheetText.copy(alpha = 0.6f),
                        fontSize = nineSsp(12),
                        lineHeight = nineSsp(18),
                        letterSpacing = nineSsp(1) * 0.5f,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * Draws a speech-bubble tag: a rounded rectangle with a square bottom-end corner, plus a curved
 * tail hanging below it. The tail is painted outside the box's bounds, so the Spacer under the box
 * reserves tailWidth by tailDrop for it in the column layout. The shadow uses badgeShape alone, so
 * the tail casts none.
 */
@Composable
private fun SheetSaleBadge(modifier: Modifier = Modifier) {
    val tailWidth = nineSdp(7)
    val tailDrop = nineSdp(5)
    val badgeShape = RoundedCornerShape(
        topStart = nineSdp(12),
        topEnd = nineSdp(11),
        bottomEnd = nineSdp(0),
        bottomStart = nineSdp(12)
    )
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End
    ) {
        Box(
            modifier = Modifier
                .shadow(
                    elevation = nineSdp(4),
                    shape = badgeShape,
                    clip = false,
                    ambientColor = Color(0x4D674005),
                    spotColor = Color(0x4D674005)
                )
                .widthIn(min = nineSdp(45))
                .height(nineSdp(24))
                .drawWithCache {
                    // The tail width is capped at the box width. The box is at least nineSdp(45)
                    // wide, so with a 7-unit tail the cap only matters if the minimum is lowered
                    // below the tail width.
                    val width = tailWidth.toPx().coerceAtMost(size.width)
                    val height = tailDrop.toPx()
                    val bottomEdge = size.height
                    // The tail sits under the bottom-end corner. That is the right edge in
                    // left-to-right layouts and the left edge otherwise, matching the corner
                    // RoundedCornerShape leaves square.
                    val leftEdge = if (layoutDirection == LayoutDirection.Ltr) {
                        size.width - width
                    } else {
                        0f
                    }
                    val rightEdge = leftEdge + width
                    // The path starts at the tip, tailDrop below the bottom edge at rightEdge. It
                    // curves up to the bottom edge at leftEdge, runs back along that edge to
                    // rightEdge, then closes straight down to the tip.
                    val tail = Path().apply {
                        moveTo(rightEdge, bottomEdge + height)
                        cubicTo(
                            rightEdge,
                            bottomEdge + height,
                            leftEdge + width * 0.7777257f,
                            bottomEdge,
                            leftEdge,
                            bottomEdge
                        )
                        lineTo(rightEdge, bottomEdge)
                        close()
                    }
                    // 主体圆角与尾巴合并为同一路径。
                    val combinedPath = Path.combine(
                        PathOperation.Union,
                        Path().apply { addOutline(badgeShape.createOutline(size, layoutDirection, this@drawWithCache)) },
                        tail
                    )
                    // The tail gets its own short gradient running down and to the right from its
                    // top-right corner. With a 7-unit width and a 5-unit drop, the end point lies
                    // about 1.43 units right and 4.55 units down.
                    val tailBrush = Brush.linearGradient(
                        colors = listOf(Color(0xFFFFDE9C), Color(0xFFFFD37B)),
                        start = Offset(rightEdge, bottomEdge),
                        end = Offset(rightEdge + width * 0.20451571f, bottomEdge + height * 0.909902f)
                    )
                    // Order matters: the merged shape is filled first, then the tail is repainted
                    // with tailBrush over it.
                    onDrawBehind {
                        drawPath(combinedPath, SheetSaleGold)
                        drawPath(tail, tailBrush)
                    }
                }
                .padding(horizontal = nineSdp(8)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.chat_limit_sale_badge),
                color = Color(0xFF674005),
                fontSize = nineSsp(12),
                lineHeight = nineSsp(18),
                letterSpacing = nineSsp(0),
                fontWeight = FontWeight.Black,
                fontStyle = FontStyle.Italic
            )
        }
        // Reserves the tail's footprint. With End alignment, the spacer lines up under the corner
        // the tail hangs from.
        Spacer(Modifier.size(width = tailWidth, height = tailDrop))
    }
}

/**
 * Builds a linear gradient from an angle measured clockwise from straight up. 0 degrees points the
 * direction (0, -1) upward, and 90 degrees points it (1, 0) to the right. Stop positions are
 * rescaled so the first stop maps to 0 and the last to 1. The shader's endpoints are then placed
 * at those first and last fractions along a line through the center of the drawn area. stops must
 * not be empty, since first() throws on an empty array.
 */
private fun sheetGradient(
    degrees: Double,
    vararg stops: Pair<Float, Color>
): Brush {
    val radians = Math.toRadians(degrees)
    val direction = Offset(
        x = sin(radians).toFloat(),
        y = -cos(radians).toFloat()
    )
    val first = stops.first().first
    val last = stops.last().first
    val colors = stops.map { it.second }
    val stopPositions = stops.map { (value, _) -> (value - first) / (last - first) }
    return object : ShaderBrush() {
        /**
         * The shader is created from the size of the area being drawn, so each element using the
         * brush gets a gradient fitted to its own bounds.
         */
        override fun createShader(size: Size): Shader {
            val width = size.width
            val height = size.height
            // The box's extent projected onto the direction, so fraction 0 and fraction 1 land on
            // opposite corners. For example, at 90 degrees a 200 by 100 box gives a projection of
            // 200 and an origin at (0, 50). Stops 0.2 and 0.8 would then place the endpoints at
            // (40, 50) and (160, 50).
            val projection = abs(width * direction.x) + abs(height * direction.y)
            val center = Offset(width / 2f, height / 2f)
            val origin = center - direction * (projection / 2f)
            return LinearGradientShader(
                from = origin + direction * (projection * first),
                to = origin + direction * (projection * last),
                colors = colors,
                colorStops = stopPositions
            )
        }
    }
}

private val SheetSurface = Color(0xFF222124)
private val SheetText = Color(0xFFF5F5F5)
private val SheetGold = Color(0xFFFED32C)
/**
 * Transparent above 35.3% of the height, reaching the solid surface color from 80.1% down. The
 * image stays visible at the top and darkens behind the text in the lower part.
 */
private val SheetReadability = Brush.verticalGradient(
    0.35319f to SheetSurface.copy(alpha = 0f),
    0.45339f to SheetSurface.copy(alpha = 0.4f),
    0.69795f to SheetSurface.copy(alpha = 0.8f),
    0.80092f to SheetSurface
)
/**
 * Its stops run from 0.71874 to 1.3013. The endpoints therefore sit well into the title's area and
 * past its far corner, so only the early part of the orange shows.
 */
private val SheetHeadingGold = sheetGradient(
    110.18954,
    0.71874f to Color(0xFFF7D06C),
    1.3013f to Color(0xFFF08C41)
)
/**
 * Five stops ramp up to a near-white band in the middle and back down, creating a sheen across the
 * pill.
 */
private val SheetSubscribeGold = sheetGradient(
    129.8943,
    0.22131f to Color(0xFFF4B95D),
    0.35044f to Color(0xFFFFBA26),
    0.49709f to Color(0xFFFFF9DF),
    0.66996f to Color(0xFFFFBA26),
    0.81867f to Color(0xFFF4B95D)
)
private val SheetSaleGold = sheetGradient(
    121.56727,
    0.29638f to Color(0xFFFFF8E7),
    1f to Color(0xFFFFDB94)
)
