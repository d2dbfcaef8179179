// Stand-in for Haze (dev.chrisbanes.haze; the served versions need Compose 1.10): hazeSource records its content in a
// graphics layer; hazeEffect draws the sources below it, blurred (RenderEffect, Android 12+), over the style's
// background colour and under its tint, behind its own content. Noise is not drawn.
package dev.chrisbanes.haze

import android.os.Build
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.takeOrElse

@Stable
class HazeState {
    internal val areas = mutableStateListOf<HazeArea>()
}

internal class HazeArea(val layer: GraphicsLayer) {
    var zIndex by mutableFloatStateOf(0f)
    var positionInRoot by mutableStateOf(Offset.Unspecified)

    /** Above 0 while this source draws its content, so an effect drawn inside it knows it lies within. */
    var recording = 0
}

class HazeTint(val color: Color)

class HazeStyle(
    val backgroundColor: Color = Color.Unspecified,
    val tint: HazeTint? = null,
    val blurRadius: Dp = Dp.Unspecified,
    val noiseFactor: Float = -1f,
)

object HazeDefaults {
    val blurRadius: Dp = 20.dp

    /** Blur needs RenderEffect, from Android 12. */
    fun blurEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}

class HazeEffectScope {
    var blurredEdgeTreatment: BlurredEdgeTreatment = BlurredEdgeTreatment.Rectangle

    /** Kept for callers; the effect is always drawn behind the node's content here. */
    var drawContentBehind: Boolean = false
}

fun Modifier.hazeSource(state: HazeState, zIndex: Float = 0f): Modifier = composed {
    val layer = rememberGraphicsLayer()
    val area = remember(state, layer) { HazeArea(layer) }
    area.zIndex = zIndex
    DisposableEffect(state, area) {
        state.areas += area
        onDispose { state.areas -= area }
    }
    onGloballyPositioned { area.positionInRoot = it.positionInRoot() }
        .drawWithContent {
            // The flag is set inside the block: a software canvas replays the block on each drawLayer.
            layer.record {
                area.recording++
                try {
                    this@drawWithContent.drawContent()
                } finally {
                    area.recording--
                }
            }
            drawLayer(layer)
        }
}

fun Modifier.hazeEffect(
    state: HazeState? = null,
    style: HazeStyle = HazeStyle(),
    block: (HazeEffectScope.() -> Unit)? = null,
): Modifier = composed {
    val effectLayer = rememberGraphicsLayer()
    val scope = remember { HazeEffectScope() }
    block?.invoke(scope)
    var position by remember { mutableStateOf(Offset.Unspecified) }
    onGloballyPositioned { position = it.positionInRoot() }
        .drawWithContent {
            if (style.backgroundColor.isSpecified) drawRect(style.backgroundColor)
            // With a null state the list is empty, so only the background, tint and content are
            // drawn and nothing is blurred, while Haze blurs this node's own content when no state
            // is given.
            val areas = state?.areas.orEmpty()
            // Only sources below every source this effect is drawn inside are blurred; that also keeps a
            // source from drawing itself.
            val ceiling = areas.filter { it.recording > 0 }.minOfOrNull { it.zIndex } ?: Float.MAX_VALUE
            val below = areas.filter { it.recording == 0 && it.zIndex < ceiling && it.positionInRoot.isSpecified }
                .sortedBy { it.zIndex }
            if (below.isNotEmpty() && position.isSpecified) {
                val radius = style.blurRadius.takeOrElse { HazeDefaults.blurRadius }.toPx()
                val bounded = scope.blurredEdgeTreatment.shape != null
                effectLayer.clip = bounded
                effectLayer.renderEffect = if (radius > 0f) {
                    BlurEffect(radius, radius, if (bounded) TileMode.Clamp else TileMode.Decal)
                } else {
                    null
                }
                effectLayer.record {
                    below.forEach { area ->
                        translate(area.positionInRoot.x - position.x, area.positionInRoot.y - position.y) {
                            drawLayer(area.layer)
                        }
                    }
                }
                drawLayer(effectLayer)
            }
            style.tint?.let { drawRect(it.color) }
            drawContent()
        }
}
