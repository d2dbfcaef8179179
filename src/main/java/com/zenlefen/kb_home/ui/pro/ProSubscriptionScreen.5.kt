package com.zenlefen.kb_home.ui.pro

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp

/**
 * The small star sits at the top-left and the larger one is offset down and to the right. Both fit
 * inside an 11 by 12 box.
 */
@Composable
private fun HighlightedBenefitSparkles() {
    Box(
        modifier = Modifier
            .padding(start = nineSdp(2), top = nineSdp(1))
            .width(nineSdp(11))
            .height(nineSdp(12))
    ) {
        Image(
            painter = painterResource(R.drawable.ic_pro_star_2),
            contentDescription = null,
            modifier = Modifier
                .size(nineSdp(4))
                .offset(x = nineSdp(0), y = nineSdp(1))
        )
        Image(
            painter = painterResource(R.drawable.ic_pro_star_1),
            contentDescription = null,
            modifier = Modifier
                .size(nineSdp(8))
                .offset(x = nineSdp(3), y = nineSdp(4))
        )
    }
}

@Composable
private fun LegalText(
    html: String,
    onLinkClick: () -> Unit,
    onSecondLinkClick: () -> Unit,
) {
    // This is parsed again only when html changes, not on every recomposition.
    val annotated = remember(html) { legalAnnotatedString(html) }
    val scrollState = rememberScrollState()
    // This is keyed on html, so a new string drops the old layout. Taps cannot be hit-tested
    // against stale text.
    var layoutResult by remember(html) { mutableStateOf<TextLayoutResult?>(null) }
    val density = LocalDensity.current
    val fadeOutStart = nineSdp(30)
    val fadeOutEnd = nineSdp(50)
    // These are converted to pixels once and reused on each draw. They are computed again only if
    // the density or the dp value changes.
    val fadeEdgesPx = remember(density, fadeOutStart) { with(density) { fadeOutStart.toPx() } }
    val fadeEndPx = remember(density, fadeOutEnd) { with(density) { fadeOutEnd.toPx() } }
    // The fade shows only while there is more text below. It is hidden when the text fits, so
    // maxValue is 0, and also once scrolled to the end, where value equals maxValue.
    val showFade by remember {
        derivedStateOf {
            scrollState.maxValue > 0 && scrollState.value < scrollState.maxValue
        }
    }

    // Passing null as the overscroll factory turns off the overscroll effect. The text then stays
    // in place at the scroll ends, so the fade mask keeps lining up with the text.
    CompositionLocalProvider(LocalOverscrollFactory provides null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(nineSdp(52))
                .padding(horizontal = nineSdp(20), vertical = nineSdp(2))

                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .drawWithContent {
                    drawContent()
                    // DstIn keeps the drawn text only where the gradient is opaque. The text is
                    // solid above fadeEdgesPx, fades out by fadeEndPx, and is hidden below that.
                    // The offscreen layer makes the blend act on this box alone, not on whatever
                    // is drawn behind it.
                    if (showFade) {
                        drawRect(
                            brush = Brush.verticalGradient(
                                colors = listOf(Color.Black, Color.Transparent),
                                startY = fadeEdgesPx,
                                endY = fadeEndPx,
                            ),
                            blendMode = BlendMode.DstIn,
                        )
                    }
                }
                .clipToBounds()
        ) {
            // Taps are resolved by hit-testing the text layout, so scrolling by drag still works.
            BasicText(
                text = annotated,
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .pointerInput(annotated) {
                        detectTapGestures { pos ->
                            val layout = layoutResult ?: return@detectTapGestures
                            // The tap position is local to the text, and the text's full layout is
                            // scrolled inside the box. Because of this, getOffsetForPosition maps
                            // the tap to the right character even after scrolling.
                            when (annotated.legalLinkAt(layout.getOffsetForPosition(pos))) {
                                LEGAL_TAG_TERMS -> onLinkClick()
                                LEGAL_TAG_PRIVACY -> onSecondLinkClick()
                                else -> Unit
                            }
                        }
                    },
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.6f),
                    fontSize = nineSsp(10),
                    textAlign = TextAlign.Center,
                    lineHeight = nineSsp(16)
                ),
                onTextLayout = { layoutResult = it }
            )
        }
    }
}
