/*
 * Defines a 24-by-24 vector icon as an extension property and builds it lazily. The first read of
 * profileDiscord runs ImageVector.Builder and stores the result in the file-private
 * _ProfileDiscord, and every later read returns that same instance. The builder holds one group
 * clipped to the full viewport. Inside it is a single filled path made of four contours. Because
 * all readers share the one cached instance, any change to the path data below changes the icon
 * everywhere this property is read.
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
 * Cache for the built vector. It is null until the getter first runs, and nothing in this file
 * sets it back to null afterwards.
 */
private var _ProfileDiscord: ImageVector? = null

/**
 * The IconPack receiver is never read, so every receiver gets the same cached ImageVector.
 */
val IconPack.profileDiscord: ImageVector
    get() {
        // Kotlin does not smart-cast a top-level var after a null check, which is why the next
        // line still needs !! even though the value was just tested.
        if (_ProfileDiscord != null) {
            return _ProfileDiscord!!
        }
        // Viewport and default size match, so one path unit is one dp when drawn at 24.dp. Drawn
        // at 48.dp, the start point (10.198, 4.546) lands at about (20.4, 9.1) dp.
        _ProfileDiscord = ImageVector.Builder(
            name = "ProfileDiscord",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The relative moves trace (0,0) to (24,0) to (24,24) to (0,24) and back, which is
            // exactly the viewport. Any coordinate outside 0..24 is therefore cut off rather than
            // drawn.
            group(
                clipPathData = PathData {
                    moveTo(0f, 0f)
                    horizontalLineToRelative(24f)
                    verticalLineToRelative(24f)
                    horizontalLineToRelative(-24f)
                    close()
                }
            ) {
                // The fill colour is ARGB with alpha byte FF, so it is fully opaque. With stroke =
                // null only the fill is painted, and the stroke width, cap, join and miter values
                // have no visible effect. DefaultFillType is the non-zero rule, so an inner
                // contour cuts a hole only where its winding direction cancels the outer one's.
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
                    // First contour. It starts and ends at (10.198, 4.546) without close(); a
                    // filled path treats an open contour as closed, and the next moveTo begins a
                    // new one. Its points, control points included, stay within about x
                    // 1.74..22.33 and y 4.04..19.9.
                    moveTo(10.198f, 4.546f)
                    curveTo(10.198f, 4.547f, 10.199f, 4.549f, 10.2f, 4.55f)
                    curveTo(10.345f, 4.819f, 10.642f, 4.982f, 10.952f, 4.96f)
                    curveTo(11.645f, 4.912f, 12.339f, 4.911f, 13.032f, 4.959f)
                    curveTo(13.355f, 4.981f, 13.662f, 4.808f, 13.824f, 4.527f)
                    curveTo(13.822f, 4.53f, 13.823f, 4.529f, 13.823f, 4.528f)
                    curveTo(13.824f, 4.527f, 13.824f, 4.527f, 13.824f, 4.527f)
                    lineTo(13.825f, 4.524f)
                    curveTo(14.006f, 4.211f, 14.363f, 4.043f, 14.72f, 4.103f)
                    curveTo(14.72f, 4.103f, 14.72f, 4.103f, 14.72f, 4.103f)
                    curveTo(16.117f, 4.339f, 17.454f, 4.763f, 18.711f, 5.343f)
                    curveTo(18.711f, 5.343f, 18.712f, 5.343f, 18.713f, 5.344f)
                    curveTo(18.856f, 5.409f, 18.978f, 5.513f, 19.066f, 5.644f)
                    lineTo(19.067f, 5.644f)
                    curveTo(19.067f, 5.644f, 19.067f, 5.645f, 19.068f, 5.645f)
                    curveTo(21.24f, 8.844f, 22.33f, 12.491f, 21.912f, 16.677f)
                    curveTo(21.912f, 16.678f, 21.912f, 16.679f, 21.912f, 16.68f)
                    lineTo(21.912f, 16.682f)
                    curveTo(21.886f, 16.927f, 21.758f, 17.151f, 21.559f, 17.297f)
                    curveTo(21.559f, 17.298f, 21.558f, 17.298f, 21.557f, 17.299f)
                    curveTo(20.081f, 18.393f, 18.431f, 19.226f, 16.678f, 19.763f)
                    curveTo(16.676f, 19.763f, 16.675f, 19.764f, 16.674f, 19.764f)
                    curveTo(16.246f, 19.897f, 15.787f, 19.68f, 15.619f, 19.265f)
                    lineTo(15.369f, 18.645f)
                    curveTo(15.072f, 17.912f, 14.286f, 17.519f, 13.501f, 17.616f)
                    curveTo(12.508f, 17.74f, 11.488f, 17.739f, 10.495f, 17.616f)
                    curveTo(9.709f, 17.518f, 8.923f, 17.911f, 8.625f, 18.645f)
                    lineTo(8.374f, 19.263f)
                    curveTo(8.205f, 19.68f, 7.746f, 19.897f, 7.317f, 19.765f)
                    curveTo(7.316f, 19.765f, 7.316f, 19.764f, 7.316f, 19.764f)
                    curveTo(5.564f, 19.226f, 3.914f, 18.393f, 2.438f, 17.3f)
                    curveTo(2.436f, 17.299f, 2.435f, 17.298f, 2.434f, 17.297f)
                    curveTo(2.233f, 17.151f, 2.105f, 16.926f, 2.082f, 16.679f)
                    lineTo(2.081f, 16.674f)
                    curveTo(2.081f, 16.674f, 2.081f, 16.674f, 2.081f, 16.674f)
                    curveTo(1.741f, 13.062f, 2.429f, 9.383f, 4.94f, 5.649f)
                    curveTo(4.94f, 5.648f, 4.941f, 5.647f, 4.941f, 5.646f)
                    lineTo(4.942f, 5.645f)
                    curveTo(5.03f, 5.515f, 5.152f, 5.411f, 5.295f, 5.344f)
                    curveTo(5.295f, 5.343f, 5.296f, 5.343f, 5.297f, 5.343f)
                    curveTo(6.568f, 4.752f, 7.912f, 4.335f, 9.292f, 4.103f)
                    curveTo(9.292f, 4.103f, 9.292f, 4.103f, 9.292f, 4.103f)
                    curveTo(9.656f, 4.041f, 10.019f, 4.218f, 10.195f, 4.542f)
                    lineTo(10.197f, 4.545f)
                    curveTo(10.197f, 4.545f, 10.197f, 4.546f, 10.198f, 4.546f)
                    // Second contour, lying inside the first, runs from (14.864, 5.649) back to
                    // the same point, again without close(). Its winding direction relative to the
                    // first contour decides whether it shows as a hole.
                    moveTo(14.864f, 5.649f)
                    lineTo(14.856f, 5.665f)
                    curveTo(14.594f, 6.199f, 14.027f, 6.514f, 13.435f, 6.452f)
                    lineTo(13.425f, 6.451f)
                    curveTo(12.48f, 6.353f, 11.528f, 6.353f, 10.584f, 6.451f)
                    lineTo(10.558f, 6.454f)
                    curveTo(9.977f, 6.514f, 9.419f, 6.207f, 9.16f, 5.683f)
                    lineTo(9.147f, 5.655f)
                    curveTo(9.146f, 5.654f, 9.146f, 5.653f, 9.145f, 5.652f)
                    curveTo(9.132f, 5.628f, 9.105f, 5.615f, 9.078f, 5.621f)
                    curveTo(8.216f, 5.795f, 7.372f, 6.049f, 6.557f, 6.38f)
                    curveTo(6.221f, 6.516f, 5.932f, 6.764f, 5.741f, 7.073f)
                    curveTo(4.0f, 9.896f, 3.38f, 12.654f, 3.45f, 15.383f)
                    curveTo(3.464f, 15.95f, 3.755f, 16.47f, 4.236f, 16.772f)
                    curveTo(4.75f, 17.094f, 5.283f, 17.384f, 5.832f, 17.641f)
                    curveTo(6.598f, 17.998f, 7.492f, 17.598f, 7.811f, 16.815f)
                    curveTo(7.811f, 16.814f, 7.811f, 16.814f, 7.811f, 16.814f)
                    lineTo(7.814f, 16.807f)
                    curveTo(8.082f, 16.145f, 8.797f, 15.781f, 9.49f, 15.954f)
                    curveTo(9.491f, 15.954f, 9.491f, 15.954f, 9.491f, 15.954f)
                    curveTo(11.099f, 16.355f, 12.899f, 16.356f, 14.507f, 15.956f)
                    curveTo(14.508f, 15.956f, 14.508f, 15.956f, 14.509f, 15.955f)
                    curveTo(15.201f, 15.782f, 15.916f, 16.146f, 16.184f, 16.808f)
                    lineTo(16.188f, 16.817f)
                    curveTo(16.188f, 16.817f, 16.188f, 16.817f, 16.188f, 16.818f)
                    curveTo(16.503f, 17.599f, 17.37f, 18.007f, 18.134f, 17.653f)
                    curveTo(18.693f, 17.393f, 19.237f, 17.098f, 19.76f, 16.769f)
                    curveTo(20.236f, 16.47f, 20.534f, 15.941f, 20.55f, 15.379f)
                    curveTo(20.639f, 12.293f, 19.81f, 9.55f, 18.266f, 7.067f)
                    curveTo(18.075f, 6.759f, 17.789f, 6.518f, 17.454f, 6.382f)
                    curveTo(16.64f, 6.053f, 15.794f, 5.796f, 14.923f, 5.62f)
                    curveTo(14.899f, 5.615f, 14.876f, 5.626f, 14.865f, 5.648f)
                    curveTo(14.864f, 5.648f, 14.864f, 5.649f, 14.864f, 5.649f)
                    // Third contour, closed, spanning x 6.84..10.483 and y 9.703..13.774. The
                    // lineTo just before close() joins 8.655 back to the starting x of 8.656.
                    moveTo(8.656f, 9.703f)
                    curveTo(9.66f, 9.703f, 10.483f, 10.608f, 10.472f, 11.722f)
                    curveTo(10.471f, 11.733f, 10.471f, 11.744f, 10.471f, 11.756f)
                    curveTo(10.463f, 12.869f, 9.659f, 13.774f, 8.655f, 13.774f)
                    curveTo(7.655f, 13.774f, 6.84f, 12.86f, 6.84f, 11.739f)
                    curveTo(6.84f, 10.618f, 7.635f, 9.703f, 8.655f, 9.703f)
                    lineTo(8.656f, 9.703f)
                    close()
                    // Fourth contour, spanning x 13.541..17.185 over the same y range as the
                    // third. Its centre near x 15.36 and the third's near 8.66 sit about equally
                    // far from x = 12.
                    moveTo(15.357f, 9.703f)
                    curveTo(16.362f, 9.703f, 17.185f, 10.609f, 17.174f, 11.723f)
                    curveTo(17.174f, 11.734f, 17.174f, 11.744f, 17.174f, 11.755f)
                    curveTo(17.166f, 12.869f, 16.371f, 13.774f, 15.357f, 13.774f)
                    curveTo(14.358f, 13.774f, 13.541f, 12.86f, 13.541f, 11.739f)
                    curveTo(13.541f, 10.618f, 14.338f, 9.703f, 15.357f, 9.703f)
                    close()
                }
            }
        }.build()
        // checkNotNull turns the nullable cache into the non-null return type. It throws
        // IllegalStateException if the cache is null, which the assignment above prevents.
        return checkNotNull(_ProfileDiscord)
    }
