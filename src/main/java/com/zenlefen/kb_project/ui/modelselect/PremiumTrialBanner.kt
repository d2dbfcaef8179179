/*
 * Shows a premium-model trial banner with a live countdown and reports when the countdown ends.
 * The composable first asks shouldShowPremiumTrialBanner, which needs the trial enabled and a
 * positive duration from countdownDurationMs. That duration is the raw time field or, failing
 * that, expireAt converted by toRemainingMillis. A LaunchedEffect keyed on the duration ticks
 * about once a second, and at zero it calls the newest onExpired; formatCountdown renders the
 * value as HH:MM:SS.
 */
package com.zenlefen.kb_project.ui.modelselect

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zenlefen.kb_common.bean.ChatModelsBean
import com.zenlefen.kb_common.bean.PremiumModelTrialStatusBean
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import kotlinx.coroutines.delay
import java.util.Locale

@Composable
fun PremiumTrialBanner(
    trial: PremiumModelTrialStatusBean,
    onExpired: () -> Unit,
    modifier: Modifier = Modifier
) {
    if (!trial.shouldShowPremiumTrialBanner()) return

    // When expireAt holds an epoch value, the result depends on the current wall clock, so a
    // recomposition can produce a new key and restart the countdown from the fresh value.
    val durationMs = countdownDurationMs(trial)

    // Keyed on durationMs, so a new duration resets the shown value instead of keeping the old
    // count.
    var remainingMs by remember(durationMs) { mutableStateOf(durationMs.coerceAtLeast(0L)) }
    // Lets the long-running effect call the latest callback without restarting when the caller
    // passes a new lambda.
    val currentOnExpired by rememberUpdatedState(onExpired)
    LaunchedEffect(durationMs) {
        var remaining = durationMs.coerceAtLeast(0L)
        // Elapsed realtime is monotonic, and subtracting the measured gap instead of a fixed 1000
        // absorbs delay overrun; for example, 5000 ms left and a 1020 ms wake gives 3980.
        var lastTick = SystemClock.elapsedRealtime()
        while (remaining > 0L) {
            remainingMs = remaining
            delay(1000)
            val now = SystemClock.elapsedRealtime()
            remaining = (remaining - (now - lastTick)).coerceAtLeast(0L)
            lastTick = now
        }
        // Also reached at once when the duration is zero, because the loop is skipped and
        // onExpired fires without any tick.
        remainingMs = 0L
        currentOnExpired()
    }

    // After expiry the banner draws nothing, even though the trial may still be enabled.
    if (remainingMs <= 0L) return

    val shape = RoundedCornerShape(8.nineSdp())
    val colors = ModelSelectColors
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(36.nineSdp())
            .clip(shape)
            .background(colors.premiumTrialBannerBackground)
            .border(0.5.dp, colors.premiumTrialBannerBorder, shape)
            .padding(start = 12.nineSdp(), end = 16.nineSdp()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "⚡️",
            color = Color(0xFF9E9E9E),
            fontSize = 12.nineSsp(),
            lineHeight = 18.nineSsp()
        )
        Spacer(modifier = Modifier.width(4.nineSdp()))
        // Server text is used when StringUtil accepts it; otherwise the remaining-uses count fills
        // the fallback sentence.
        Text(
            text = countdownText(trial)
                ?: "%d Free Chats with premium models!".format(Locale.US, trial.remainingTimes),
            modifier = Modifier.weight(1f),
            color = colors.premiumTrialBannerText,
            fontSize = 12.nineSsp(),
            fontWeight = FontWeight.Medium,
            lineHeight = 18.nineSsp(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(8.nineSdp()))
        // The fixed width keeps the countdown column from shifting as digits change.
        Text(
            text = formatCountdown(remainingMs),
            modifier = Modifier.width(64.nineSdp()),
            maxLines = 1,
            style = TextStyle(
                brush = colors.premiumTrialCountdownText,
                fontSize = 14.nineSsp(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Right,
                lineHeight = 20.nineSsp()
            )
        )
    }
}

/* ---------- helpers ---------- */

private const val RELATIVE_SECONDS_THRESHOLD = 10_000_000L
/**
 * Magnitude bands for toRemainingMillis: below 1e7 is relative seconds, below 1e9 is relative
 * millis, below 1e11 is epoch seconds, and above that is epoch millis.
 */
private const val EPOCH_SECONDS_THRESHOLD = 1_000_000_000L
private const val EPOCH_MILLIS_THRESHOLD = 100_000_000_000L

private const val SECONDS_PER_HOUR = 3_600L
private const val SECONDS_PER_MINUTE = 60L

/**
 * Banner colours are private extensions on ModelSelectColors, so only this banner uses them.
 */
private val ModelSelectColors.premiumTrialBannerBackground: Brush
    get() = Brush.horizontalGradient(listOf(Color(0x33FFF8E7), Color(0x33FFDB94)))

private val ModelSelectColors.premiumTrialBannerBorder: Brush
    get() = Brush.horizontalGradient(listOf(Color(0x4DFFEBC1), Color(0x4DDFA21C)))

private val ModelSelectColors.premiumTrialBannerText: Color
    get() = Color(0xFFFFDB94)

private val ModelSelectColors.premiumTrialCountdownText: Brush
    get() = Brush.horizontalGradient(listOf(Color(0xFFFFF8E7), Color(0xFFFFDB94)))

// Prefers a positive `time` duration, otherwise derives the remaining time from `expireAt`.
private fun countdownDurationMs(bean: PremiumModelTrialStatusBean): Long {
    val time = bean.time
    // A positive time is returned as milliseconds unchanged; null or non-positive falls through to
    // expireAt.
    if (time != null && time > 0L) return time
    // No expireAt yields 0, which makes shouldShowPremiumTrialBanner false.
    val expireAt = bean.expireAt ?: return 0L
    return toRemainingMillis(expireAt)
}

private fun countdownText(bean: PremiumModelTrialStatusBean): String? {
    val text = bean.text
    // Returns null for a missing or rejected string, so the caller falls back to the count text.
    return text?.takeIf { StringUtil.isValidString(it) }
}

private fun formatCountdown(ms: Long): String {
    // Rounds up to whole seconds: 1001 ms gives 2, so "00:00:02", and 0 gives "00:00:00". Hours
    // are not wrapped, so 90000 s shows "25:00:00".
    val total = (ms.coerceAtLeast(0L) + 999L) / 1000L
    val hours = total / SECONDS_PER_HOUR
    val minutes = (total % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE
    val seconds = total % SECONDS_PER_MINUTE
    return "%02d:%02d:%02d".format(Locale.US, hours, minutes, seconds)
}

fun ChatModelsBean.premiumModelTrialStatusForBanner(): PremiumModelTrialStatusBean? =
    premiumModelTrialStatus

/**
 * Uses the same check that gates the composable, so callers can decide beforehand whether the
 * banner will render.
 */
fun PremiumModelTrialStatusBean.shouldShowPremiumTrialBanner(): Boolean =
    enabled && countdownDurationMs(this) > 0L

/**
 * Interprets the value by its magnitude: relative seconds, relative millis,
 * epoch seconds or epoch millis.
 */
private fun toRemainingMillis(value: Long): Long = when {
    value <= 0L -> 0L
    // 300 becomes 300,000 ms, while 10,000,000 falls to the next band as millis, about 2.8 hours.
    value < RELATIVE_SECONDS_THRESHOLD -> value * 1000L
    value < EPOCH_SECONDS_THRESHOLD -> value
    // Epoch values subtract the current time, and the outer coerce turns any past instant into 0.
    value < EPOCH_MILLIS_THRESHOLD -> (value * 1000L) - System.currentTimeMillis()
    else -> value - System.currentTimeMillis()
}.coerceAtLeast(0L)
