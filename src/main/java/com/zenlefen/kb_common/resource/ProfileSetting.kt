/*
 * Builds and caches a 24-by-24 icon as an extension property. The first read of profileSetting
 * creates the ImageVector and keeps it in the file-private _ProfileSetting, and every later read
 * hands back that instance. A single filled path, clipped to the viewport, holds four closed
 * contours. These are an outer outline, a second outline just inside it, and two nested loops
 * around one shared centre.
 */
package com.zenlefen.kb_common.resource

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector. It starts null and is assigned only by the getter below.
 */
private var _ProfileSetting: ImageVector? = null

/**
 * The receiver is unused, so all IconPack instances share one vector.
 */
val IconPack.profileSetting: ImageVector
    get() {
        // Fast path for every read after the first. The !! is required because a top-level var is
        // not smart-cast.
        if (_ProfileSetting != null) {
            return _ProfileSetting!!
        }
        // 24 dp over 24 viewport units gives a scale of 1. At 36.dp the path is scaled by 1.5, so
        // the start point (20.878, 8.442) maps to about (31.3, 12.7) dp.
        _ProfileSetting = ImageVector.Builder(
            name = "ProfileSetting",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The clip covers (0,0)..(24,24), the whole viewport, so the group draws nothing
            // outside it.
            group(
                clipPathData = PathData {
                    moveTo(0f, 0f)
                    horizontalLineToRelative(24f)
                    verticalLineToRelative(24f)
                    horizontalLineToRelative(-24f)
                    close()
                }
            ) {
                // Only a fill is painted. The colour's top byte FF makes it fully opaque, and
                // stroke = null leaves all the line settings unused.
                path(
                    fill = SolidColor(Color(0xFFF5F5F5)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4f,
                    pathFillType = DefaultFillType
                ) {
                    // Outer contour, closed, from (20.878, 8.442) back to that point. Its points
                    // lie within about x 2.87..21.13 and y 2.47..21.5.
                    moveTo(20.878f, 8.442f)
                    curveTo(21.126f, 9.074f, 20.985f, 9.811f, 20.524f, 10.302f)
                    curveTo(19.636f, 11.25f, 19.636f, 12.759f, 20.524f, 13.742f)
                    curveTo(20.985f, 14.233f, 21.128f, 14.97f, 20.878f, 15.602f)
                    curveTo(20.559f, 16.409f, 20.097f, 17.181f, 19.564f, 17.849f)
                    curveTo(19.138f, 18.376f, 18.429f, 18.621f, 17.789f, 18.482f)
                    curveTo(17.149f, 18.343f, 16.51f, 18.446f, 15.942f, 18.762f)
                    curveTo(15.373f, 19.077f, 14.982f, 19.604f, 14.77f, 20.201f)
                    curveTo(14.556f, 20.867f, 13.989f, 21.324f, 13.314f, 21.43f)
                    curveTo(12.887f, 21.465f, 12.426f, 21.5f, 12.0f, 21.5f)
                    curveTo(11.573f, 21.5f, 11.112f, 21.465f, 10.686f, 21.394f)
                    curveTo(10.012f, 21.289f, 9.443f, 20.832f, 9.229f, 20.166f)
                    curveTo(8.839f, 18.903f, 7.525f, 18.166f, 6.211f, 18.446f)
                    curveTo(5.537f, 18.587f, 4.861f, 18.341f, 4.435f, 17.814f)
                    curveTo(3.902f, 17.113f, 3.44f, 16.374f, 3.121f, 15.567f)
                    curveTo(2.873f, 14.935f, 3.014f, 14.198f, 3.476f, 13.707f)
                    curveTo(4.363f, 12.759f, 4.363f, 11.25f, 3.476f, 10.267f)
                    curveTo(3.014f, 9.775f, 2.873f, 9.039f, 3.121f, 8.406f)
                    curveTo(3.44f, 7.599f, 3.902f, 6.828f, 4.435f, 6.16f)
                    curveTo(4.861f, 5.633f, 5.57f, 5.388f, 6.246f, 5.527f)
                    curveTo(6.886f, 5.668f, 7.525f, 5.562f, 8.093f, 5.247f)
                    curveTo(8.662f, 4.932f, 9.052f, 4.405f, 9.265f, 3.807f)
                    curveTo(9.479f, 3.141f, 10.045f, 2.685f, 10.721f, 2.579f)
                    curveTo(11.573f, 2.474f, 12.461f, 2.474f, 13.349f, 2.579f)
                    curveTo(14.023f, 2.685f, 14.592f, 3.141f, 14.806f, 3.807f)
                    curveTo(14.984f, 4.405f, 15.41f, 4.93f, 15.977f, 5.247f)
                    curveTo(16.546f, 5.562f, 17.184f, 5.668f, 17.824f, 5.527f)
                    curveTo(18.498f, 5.386f, 19.21f, 5.633f, 19.6f, 6.16f)
                    curveTo(20.097f, 6.898f, 20.559f, 7.635f, 20.878f, 8.442f)
                    close()
                    // Second closed contour, starting at (19.564, 8.968) and staying inside the
                    // first. Under the non-zero fill rule it is left unfilled only if it winds
                    // opposite to the outer contour.
                    moveTo(19.564f, 8.968f)
                    curveTo(19.281f, 8.302f, 18.891f, 7.635f, 18.429f, 7.072f)
                    curveTo(18.357f, 6.967f, 18.215f, 6.931f, 18.074f, 6.967f)
                    curveTo(17.115f, 7.178f, 16.086f, 7.037f, 15.232f, 6.546f)
                    curveTo(14.344f, 6.054f, 13.704f, 5.247f, 13.421f, 4.299f)
                    curveTo(13.385f, 4.158f, 13.278f, 4.054f, 13.137f, 4.054f)
                    curveTo(12.392f, 3.948f, 11.645f, 3.948f, 10.9f, 4.054f)
                    curveTo(10.757f, 4.089f, 10.652f, 4.16f, 10.616f, 4.299f)
                    curveTo(10.331f, 5.247f, 9.691f, 6.056f, 8.803f, 6.546f)
                    curveTo(7.951f, 7.037f, 6.92f, 7.178f, 5.927f, 6.967f)
                    curveTo(5.784f, 6.931f, 5.644f, 7.002f, 5.572f, 7.072f)
                    curveTo(5.111f, 7.67f, 4.72f, 8.301f, 4.437f, 8.968f)
                    curveTo(4.401f, 9.109f, 4.401f, 9.249f, 4.508f, 9.354f)
                    curveTo(5.893f, 10.864f, 5.893f, 13.18f, 4.508f, 14.69f)
                    curveTo(4.401f, 14.795f, 4.401f, 14.935f, 4.437f, 15.04f)
                    curveTo(4.72f, 15.742f, 5.111f, 16.374f, 5.537f, 16.936f)
                    curveTo(5.608f, 17.042f, 5.784f, 17.077f, 5.891f, 17.077f)
                    curveTo(7.915f, 16.621f, 9.94f, 17.814f, 10.579f, 19.745f)
                    curveTo(10.614f, 19.886f, 10.721f, 19.957f, 10.862f, 19.99f)
                    curveTo(11.217f, 20.025f, 11.607f, 20.06f, 11.962f, 20.06f)
                    curveTo(12.352f, 20.06f, 12.707f, 20.025f, 13.098f, 19.99f)
                    curveTo(13.24f, 19.955f, 13.345f, 19.884f, 13.381f, 19.745f)
                    curveTo(13.665f, 18.797f, 14.305f, 17.99f, 15.193f, 17.498f)
                    curveTo(16.045f, 17.007f, 17.075f, 16.866f, 18.068f, 17.077f)
                    curveTo(18.211f, 17.113f, 18.352f, 17.042f, 18.423f, 16.972f)
                    curveTo(18.885f, 16.374f, 19.275f, 15.743f, 19.559f, 15.076f)
                    curveTo(19.594f, 14.97f, 19.594f, 14.795f, 19.487f, 14.69f)
                    curveTo(18.102f, 13.18f, 18.102f, 10.864f, 19.487f, 9.354f)
                    curveTo(19.6f, 9.249f, 19.6f, 9.109f, 19.564f, 8.968f)
                    close()
                    // Third closed contour, spanning x 8.305..15.408 and y 8.512..15.532, centred
                    // at (11.857, 12.022).
                    moveTo(11.857f, 15.532f)
                    curveTo(9.903f, 15.532f, 8.305f, 13.953f, 8.305f, 12.022f)
                    curveTo(8.305f, 10.091f, 9.905f, 8.512f, 11.857f, 8.512f)
                    curveTo(13.809f, 8.512f, 15.408f, 10.091f, 15.408f, 12.022f)
                    curveTo(15.408f, 13.953f, 13.847f, 15.532f, 11.857f, 15.532f)
                    close()
                    // Fourth closed contour, on the same centre but smaller: x 9.726..13.987 and y
                    // 9.916..14.128. That puts it about 1.4 units inside the third on each side.
                    moveTo(11.857f, 14.128f)
                    curveTo(13.028f, 14.128f, 13.987f, 13.18f, 13.987f, 12.022f)
                    curveTo(13.987f, 10.864f, 13.028f, 9.916f, 11.857f, 9.916f)
                    curveTo(10.686f, 9.916f, 9.726f, 10.864f, 9.726f, 12.022f)
                    curveTo(9.726f, 13.18f, 10.686f, 14.128f, 11.857f, 14.128f)
                    close()
                }
            }
        }.build()
        // Returns the cached value as non-null. checkNotNull throws IllegalStateException if it is
        // null, which the assignment just made rules out.
        return checkNotNull(_ProfileSetting)
    }
