/*
 * Builds a 20dp light-grey chevron icon on first read and caches it in a file-private field, so
 * every later read returns the same ImageVector. The getter returns the cached value if one
 * exists. Otherwise it builds a single even-odd path with the Compose vector builder, stores it,
 * and then returns it.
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

/**
 * The viewport maps 1:1 to dp at default size, but the shape spans only x 0..7 and y 4..16, so the
 * rest of the 20 by 20 box stays empty.
 */
public val IconPack.backWithPadding: ImageVector
    get() {
        if (_BackWithPadding != null) {
            return _BackWithPadding!!
        }
        _BackWithPadding = Builder(
            name = "BackWithPadding", defaultWidth = 20.0.dp, defaultHeight = 20.0.dp,
            viewportWidth = 20.0f, viewportHeight = 20.0f
        ).apply {
            // There is only one closed contour, so the even-odd rule paints exactly what the
            // outline encloses.
            path(
                fill = SolidColor(Color(0xFFF5F5F5)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Starts at the inner notch (4.586, 10) and runs down-left to the lower arm, whose
                // end the following short quadratic segments round off near (1, 16).
                moveTo(4.586f, 10.0f)
                lineTo(0.293f, 14.293f)
                quadTo(0.152f, 14.434f, 0.076f, 14.617f)
                quadTo(0.0f, 14.801f, 0.0f, 15.0f)
                quadTo(0.0f, 15.199f, 0.076f, 15.383f)
                quadTo(0.152f, 15.566f, 0.293f, 15.707f)
                quadTo(0.363f, 15.777f, 0.444f, 15.831f)
                quadTo(0.526f, 15.886f, 0.617f, 15.924f)
                quadTo(0.708f, 15.962f, 0.805f, 15.981f)
                quadTo(0.902f, 16.0f, 1.0f, 16.0f)
                quadTo(1.098f, 16.0f, 1.195f, 15.981f)
                quadTo(1.292f, 15.962f, 1.383f, 15.924f)
                quadTo(1.474f, 15.886f, 1.556f, 15.831f)
                quadTo(1.637f, 15.777f, 1.707f, 15.707f)
                // The lower arm runs back up to a rounded tip at (7, 10), the rightmost point of
                // the shape.
                lineTo(6.707f, 10.707f)
                quadTo(6.848f, 10.566f, 6.924f, 10.383f)
                quadTo(7.0f, 10.199f, 7.0f, 10.0f)
                quadTo(7.0f, 9.801f, 6.924f, 9.617f)
                quadTo(6.848f, 9.434f, 6.707f, 9.293f)
                // The upper arm runs to its rounded end near (1, 4), and the path then returns to
                // the notch to close the chevron.
                lineTo(1.707f, 4.293f)
                quadTo(1.637f, 4.223f, 1.556f, 4.169f)
                quadTo(1.474f, 4.114f, 1.383f, 4.076f)
                quadTo(1.292f, 4.038f, 1.195f, 4.019f)
                quadTo(1.098f, 4.0f, 1.0f, 4.0f)
                quadTo(0.902f, 4.0f, 0.805f, 4.019f)
                quadTo(0.708f, 4.038f, 0.617f, 4.076f)
                quadTo(0.526f, 4.114f, 0.444f, 4.169f)
                quadTo(0.363f, 4.223f, 0.293f, 4.293f)
                quadTo(0.223f, 4.363f, 0.169f, 4.444f)
                quadTo(0.114f, 4.526f, 0.076f, 4.617f)
                quadTo(0.038f, 4.708f, 0.019f, 4.805f)
                quadTo(0.0f, 4.902f, 0.0f, 5.0f)
                quadTo(0.0f, 5.098f, 0.019f, 5.195f)
                quadTo(0.038f, 5.292f, 0.076f, 5.383f)
                quadTo(0.114f, 5.474f, 0.169f, 5.556f)
                quadTo(0.223f, 5.637f, 0.293f, 5.707f)
                lineTo(4.586f, 10.0f)
                close()
            }
        }.build()
        // This is non-null because the assignment above has just completed.
        return _BackWithPadding!!
    }

/**
 * Holds null until the first read of backWithPadding builds the icon.
 */
private var _BackWithPadding: ImageVector? = null
