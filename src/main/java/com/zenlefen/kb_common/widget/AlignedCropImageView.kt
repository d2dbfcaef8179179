/*
 * Makes an image cover its content area, centred horizontally and either centred or pinned to the
 * top vertically. It does this by computing a scale and offset and installing them as the image
 * matrix under the MATRIX scale type. The alignment is read once from a styleable int at
 * construction. The matrix is rebuilt whenever the view size or the drawable changes.
 */
package com.zenlefen.kb_common.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView
import com.zenlefen.kb_common.R
import kotlin.jvm.JvmOverloads
import kotlin.math.max

/**
 * Image view that mirrors Glide's centerCrop behaviour and allows anchoring the crop region to top.
 */
class AlignedCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {

    @Suppress("DEPRECATION")
    private companion object {
        @Deprecated("Use CropAlignment instead")
        const val CROP_ALIGNMENT_CENTER = 0

        @Deprecated("Use CropAlignment instead")
        const val CROP_ALIGNMENT_TOP = 1

    }

    private var cropAlignment: CropAlignment = CropAlignment.CENTER

    private var cropMatrix: Matrix? = Matrix()

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.AlignedCropImageView,
            defStyleAttr,
            0
        )
        try {
            // Any value other than CROP_ALIGNMENT_TOP, including a missing attribute, falls back
            // to CENTER.
            cropAlignment = when (typedArray.getInt(
                R.styleable.AlignedCropImageView_cropAlignment,
                CROP_ALIGNMENT_CENTER
            )) {
                CROP_ALIGNMENT_TOP -> CropAlignment.TOP
                else -> CropAlignment.CENTER
            }
        } finally {
            typedArray.recycle()
        }

        // ImageView honours imageMatrix only in MATRIX mode, so this is set before the first
        // update.
        scaleType = ScaleType.MATRIX
        updateCropMatrix()
    }

    private fun updateCropMatrix() {
        // Can be called from the superclass constructor before the matrix is initialised
        val cropMatrix = cropMatrix ?: return
        val transform = drawable?.let { image ->
            val viewWidth = width - paddingLeft - paddingRight
            val viewHeight = height - paddingTop - paddingBottom
            calculateCropTransform(
                sourceWidth = image.intrinsicWidth,
                sourceHeight = image.intrinsicHeight,
                targetWidth = viewWidth,
                targetHeight = viewHeight,
                alignment = cropAlignment
            )
        }
        // With no drawable or a null transform the matrix stays identity, so the image draws
        // unscaled at the top-left.
        cropMatrix.reset()
        transform?.let {
            cropMatrix.setScale(it.scale, it.scale)
            cropMatrix.postTranslate(it.translateX, it.translateY)
        }
        imageMatrix = cropMatrix
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateCropMatrix()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateCropMatrix()
    }
}

internal fun calculateCropTransform(
    sourceWidth: Int,
    sourceHeight: Int,
    targetWidth: Int,
    targetHeight: Int,
    alignment: CropAlignment
): CropTransform? {
    // Non-positive sizes, such as before layout or for a drawable without an intrinsic size
    // (reported as -1), give null instead of a division by zero.
    if (sourceWidth <= 0 || sourceHeight <= 0 || targetWidth <= 0 || targetHeight <= 0) {
        return null
    }
    val width = sourceWidth.toFloat()
    val height = sourceHeight.toFloat()
    val viewWidth = targetWidth.toFloat()
    val viewHeight = targetHeight.toFloat()
    // The larger ratio makes the image cover both axes. Example: a 100x200 source in a 100x100
    // view gives scale max(1, 0.5) = 1 and translateX 0. With CENTER, translateY = (100 - 200) / 2
    // = -50, cutting 50 rows top and bottom; with TOP it is 0, keeping the top rows.
    val scale = max(viewWidth / width, viewHeight / height)
    // Horizontal overflow is always split evenly; alignment affects only the vertical axis.
    val translateX = (viewWidth - width * scale) / 2f
    val translateY = when (alignment) {
        CropAlignment.TOP -> 0f
        CropAlignment.CENTER -> (viewHeight - height * scale) / 2f
    }
    return CropTransform(scale, translateX, translateY)
}

enum class CropAlignment { CENTER, TOP }

/**
 * The scale applies to both axes before the translation, matching the order in updateCropMatrix.
 */
internal data class CropTransform(val scale: Float, val translateX: Float, val translateY: Float)
