package com.zenlefen.kb_home.ui.pro

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import dev.chrisbanes.haze.HazeState

/**
 * Every weight points at the same variable font resource; listing each weight lets
 * FontWeight.ExtraBold, Bold and others resolve to this family instead of a synthesized style.
 */
private val OpenSansFontFamily: FontFamily = FontFamily(
    Font(resId = CommonR.font.inter_variable, weight = FontWeight.Normal, style = FontStyle.Normal),
    Font(resId = CommonR.font.inter_variable, weight = FontWeight.Medium, style = FontStyle.Normal),
    Font(resId = CommonR.font.inter_variable, weight = FontWeight.SemiBold, style = FontStyle.Normal),
    Font(resId = CommonR.font.inter_variable, weight = FontWeight.Bold, style = FontStyle.Normal),
    Font(resId = CommonR.font.inter_variable, weight = FontWeight.ExtraBold, style = FontStyle.Normal),
    Font(resId = CommonR.font.inter_variable, weight = FontWeight.Black, style = FontStyle.Normal),
)

@Composable
private fun AnimatedVisibilityScope.ProSubscriptionFeatureScreen(
    state: ProSubscriptionUiState,
    hazeState: HazeState,
    scrollFraction: Float,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = nineSdp(146)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = state.title,
            color = Color.White,
            fontSize = nineSsp(24),
            lineHeight = nineSsp(30),
            letterSpacing = nineSsp(24) * 0.01f,
            fontFamily = OpenSansFontFamily,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = nineSdp(20)),
        )

        // A blank subtitle is treated as missing
        val subtitle = state.subtitle?.takeUnless { it.isBlank() }
        // Both the spacer and the text are skipped together, so a missing subtitle leaves no extra
        // 4 gap under the title.
        if (subtitle != null) {
            Spacer(modifier = Modifier.height(nineSdp(4)))
            Text(
                text = subtitle,
                color = Color.White.copy(alpha = 0.8f),
                fontSize = nineSsp(14),
                lineHeight = nineSsp(20),
                letterSpacing = nineSsp(14) * 0.01f,
                fontWeight = FontWeight.Bold,
                fontFamily = OpenSansFontFamily,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = nineSdp(16)),
            )
        }

        Spacer(modifier = Modifier.height(nineSdp(24)))

        BenefitsScrollViewport(
            items = state.benefits,
            benefitsLabel = state.benefitsLabel,
            hazeState = hazeState,
            scrollFraction = scrollFraction,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        )
    }
}

@Composable
private fun AnimatedVisibilityScope.PlanSheetWithSizeTracking(
    state: ProSubscriptionUiState,
    hazeState: HazeState,
    onThemeSelected: (String) -> Unit,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onDismiss: () -> Unit,
    planSheetHeight: MutableIntState,
) {
    SubscriptionPlanSheet(
        state = state,
        hazeState = hazeState,
        onThemeSelected = onThemeSelected,
        onPrimaryAction = onPrimaryAction,
        onSecondaryAction = onSecondaryAction,
        onDismiss = onDismiss,
        modifier = Modifier
            .onSizeChanged { size ->
                // Keep track of the sheet's measured height in pixels
                planSheetHeight.intValue = size.height
            },
    )
}

@Composable
private fun PurchaseButton(
    enabled: Boolean,
    text: String,
    onClick: () -> Unit,
) {
    val infinite = rememberInfiniteTransition(label = "PurchaseButtonTransition")
    // Reverse repeat makes one full pulse 1800 ms: 900 ms shrinking to 0.95, then 900 ms growing
    // back to 1.
    val scale by infinite.animateFloat(
        initialValue = 1f,
        targetValue = 0.95f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 900,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "PurchaseButtonScale"
    )
    // A 100 corner radius on a 52-high button exceeds half its height, so the ends are fully
    // rounded into a pill.
    val shape = RoundedCornerShape(nineSdp(100))
    val gradient = Brush.horizontalGradient(
        listOf(
            Color(0xFFFFFCBA),
            Color(0xFFFAE6A0),
            Color(0xFFF4BD69),
        )
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = nineSdp(20))
            .height(nineSdp(52))
            .graphicsLayer {
                // Scale comes from the infinite transition, so it pulses between 1 and 0.95 around
                // the centre; applying it in the graphics layer changes only drawing, not layout,
                // so neighbours never shift.
                scaleX = scale
                scaleY = scale
                // Disabled only dims the button; the click handler below also receives enabled, so
                // taps are ignored while it is off, yet the pulse keeps running.
                alpha = if (enabled) 1f else 0.5f
                transformOrigin = TransformOrigin.Center
                // Offscreen compositing flattens the gradient and label into one layer before
                // alpha is applied, so the half-transparent disabled state fades as a whole
                // instead of letting the background show through the text separately.
                compositingStrategy = CompositingStrategy.Offscreen
            }
            .clip(shape)
            .background(gradient)
            .debouncedClickable(
                enabled = enabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = Color(0xFF83460A),
            fontSize = nineSsp(20),
            lineHeight = nineSsp(26),
            fontWeight = FontWeight.Black,
        )
    }
}
