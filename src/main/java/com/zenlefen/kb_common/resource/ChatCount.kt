/*
 * Builds a 12dp white speech-bubble outline on first read and caches it in a file-private field,
 * returning the same ImageVector on every later read. One path holds two closed contours: an outer
 * bubble with a tail, and an inner one inset by 1.2 units. The even-odd fill paints only the ring
 * between them.
 */
package com.zenlefen.kb_common.resource

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IconPack.chatCount: ImageVector
    get() {
        if (_ChatCount != null) {
            return _ChatCount!!
        }
        _ChatCount = Builder(name = "ChatCount", defaultWidth = 12.0.dp, defaultHeight =
                12.0.dp, viewportWidth = 12.0f, viewportHeight = 12.0f).apply {
            path(fill = SolidColor(Color.White), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd) {
                // The outer contour starts at the tail's right joint and curves around the bubble
                // across x 0.4..11.6 and y 0.4..10.291.
                moveTo(5.098f, 10.224f)
                quadTo(5.553f, 10.291f, 6.0f, 10.291f)
                quadTo(8.29f, 10.291f, 9.923f, 8.878f)
                quadTo(11.6f, 7.427f, 11.6f, 5.345f)
                quadTo(11.6f, 3.264f, 9.923f, 1.813f)
                quadTo(8.29f, 0.4f, 6.0f, 0.4f)
                quadTo(3.71f, 0.4f, 2.077f, 1.813f)
                quadTo(0.4f, 3.264f, 0.4f, 5.345f)
                quadTo(0.4f, 7.644f, 2.341f, 9.091f)
                // The tail drops to a rounded foot near (2.8, 11) and then returns to the start
                // point.
                lineTo(2.328f, 10.044f)
                quadTo(2.319f, 10.652f, 2.847f, 10.955f)
                quadTo(3.375f, 11.259f, 3.896f, 10.945f)
                lineTo(5.098f, 10.224f)
                close()
                // The inner contour follows the same curve 1.2 units inside, across x 1.6..10.4,
                // so even-odd filling turns it into a hole.
                moveTo(9.138f, 7.97f)
                quadTo(7.843f, 9.091f, 6.0f, 9.091f)
                quadTo(5.551f, 9.091f, 5.087f, 9.005f)
                // These three lines trace the inner edge of the tail, so the tail is drawn as an
                // outline as well.
                lineTo(4.864f, 8.964f)
                lineTo(3.531f, 9.765f)
                lineTo(3.549f, 8.466f)
                lineTo(3.279f, 8.285f)
                quadTo(1.6f, 7.158f, 1.6f, 5.345f)
                quadTo(1.6f, 3.812f, 2.862f, 2.72f)
                quadTo(4.157f, 1.6f, 6.0f, 1.6f)
                quadTo(7.843f, 1.6f, 9.138f, 2.72f)
                quadTo(10.4f, 3.812f, 10.4f, 5.345f)
                quadTo(10.4f, 6.878f, 9.138f, 7.97f)
                close()
            }
        }
        .build()
        // This is non-null because the assignment above has just completed.
        return _ChatCount!!
    }

/**
 * Holds null until chatCount is first read.
 */
private var _ChatCount: ImageVector? = null
