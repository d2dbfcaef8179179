/*
 * Draws a five-axis radar chart on a Compose Canvas from a RadarBean. Five metrics are read in a
 * fixed order, scaled to 0..1 and drawn as a filled, outlined shape over five dashed grid
 * pentagons, with a dot at each corner and a label beside each axis. All positions are written for
 * a 282x200 reference box and scaled to the real canvas size. point and polygonPath share one
 * angle array, so the grid, the shape and the dots stay aligned.
 */
package com.zenlefen.kb_project.ui.modelselect

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import com.zenlefen.kb_common.bean.RadarBean
import com.zenlefen.kb_common.bean.RadarMetricBean
import com.zenlefen.kb_common.util.nineSsp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Reference box in which the center (140,107), radius 82 and label anchors are given; scaleX and
 * scaleY stretch them to the canvas.
 */
private const val REFERENCE_WIDTH = 282f
private const val REFERENCE_HEIGHT = 200f

@Composable
fun RadarChart(
    radar: RadarBean,
    modifier: Modifier = Modifier,
) {
    val textMeasurer = rememberTextMeasurer()
    val labelStyle = TextStyle(
        color = ModelSelectColors.primaryText.copy(alpha = 0.9f),
        fontSize = 14.nineSsp(),
    )
    // This order sets the axis for each metric: index 0 is at the top, then clockwise. A null
    // metric gets an empty label and a value of 0.
    val metrics = listOf(radar.detail, radar.emotion, radar.consistency, radar.initiative, radar.memory)
    val values = metrics.map(::normalizedValue)
    val labels = metrics.map { it?.name.orEmpty() }

    Canvas(modifier = modifier) {
        val scaleX = size.width / REFERENCE_WIDTH
        val scaleY = size.height / REFERENCE_HEIGHT
        val center = Offset(140f * scaleX, 107f * scaleY)
        // Uses the smaller scale so the pentagon stays regular when the aspect ratio differs, e.g.
        // a 564x200 canvas gives scales 2 and 1 and a radius of 82.
        val radius = 82f * minOf(scaleX, scaleY)
        // Five axes, the first pointing straight up
        val angles = FloatArray(5) { index ->
            (-PI / 2 + 2 * PI * index / 5).toFloat()
        }

        // Grid rings sit at 1/5 through 5/5 of the full radius.
        for (level in 1..5) {
            drawPath(
                path = polygonPath(angles, center, radius * level / 5f),
                color = ModelSelectColors.radarGrid,
                style = Stroke(
                    width = 1f * scaleX,
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(2f * scaleX, 2f * scaleX),
                    ),
                ),
            )
        }

        // Each corner sits value*radius out along its axis, e.g. 0.5 on axis 0 is 41 reference
        // units above the center.
        val valuePath = Path().apply {
            val first = point(angles, center, 0, values[0] * radius)
            moveTo(first.x, first.y)
            for (index in 1 until 5) {
                val point = point(angles, center, index, values[index] * radius)
                lineTo(point.x, point.y)
            }
            close()
        }

        drawPath(path = valuePath, color = ModelSelectColors.radarSurface)
        drawPath(path = valuePath, color = ModelSelectColors.gold, style = Stroke(width = 1f * scaleX))
        for (index in 0 until 5) {
            drawCircle(
                color = ModelSelectColors.gold,
                radius = 4f * scaleX,
                center = point(angles, center, index, values[index] * radius),
            )
        }

        // Anchors in reference units, one per axis in the same order as the metrics.
        val labelOffsets = listOf(
            Offset(140f, 0f),
            Offset(230f, 69f),
            Offset(188f, 180f),
            Offset(92f, 180f),
            Offset(0f, 69f),
        )
        labels.forEachIndexed { index, label ->
            val result = textMeasurer.measure(label, labelStyle)
            val offset = labelOffsets[index]
            // Top label is centered, lower-left label is right-aligned to its anchor
            val x = when (index) {
                // A 40 px label at scale 1 starts at x = 120, so it is centered on 140.
                0 -> offset.x * scaleX - result.size.width / 2f
                3 -> offset.x * scaleX - result.size.width
                else -> offset.x * scaleX
            }
            drawText(
                textMeasurer = textMeasurer,
                text = label,
                topLeft = Offset(x, offset.y * scaleY),
                style = labelStyle,
            )
        }
    }
}

/**
 * Converts an angle and radius to a canvas offset; y grows downward, so the angle -PI/2 points up.
 */
private fun point(angles: FloatArray, center: Offset, index: Int, radius: Float): Offset {
    return Offset(
        x = center.x + cos(angles[index]) * radius,
        y = center.y + sin(angles[index]) * radius,
    )
}

/**
 * Closed pentagon through all five axes at one radius, used for the grid rings.
 */
private fun polygonPath(angles: FloatArray, center: Offset, radius: Float): Path {
    return Path().apply {
        val first = point(angles, center, 0, radius)
        moveTo(first.x, first.y)
        for (index in 1 until 5) {
            val point = point(angles, center, index, radius)
            lineTo(point.x, point.y)
        }
        close()
    }
}

// Values above 1 are treated as a 0..10 scale; the result is clamped to 0..1
private fun normalizedValue(metric: RadarMetricBean?): Float {
    val value = metric?.value ?: 0f
    // Examples: 7 becomes 0.7, 0.8 stays 0.8, 15 becomes 1, and -2 becomes 0.
    return (if (value > 1f) value / 10f else value).coerceIn(0f, 1f)
}
