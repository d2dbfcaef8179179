/*
 * Supplies images for Html.fromHtml text by returning an empty placeholder drawable at once and
 * filling it after Glide loads the bitmap. The load is posted to the TextView so that its width is
 * known by then. Images wider than the content area are scaled down to fit, and a view with no
 * width yet gets a fixed 400 by 400 request. When a bitmap arrives, the placeholder takes its
 * bounds and the text is reassigned so the layout is measured again.
 */
package com.zenlefen.kb_common.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition

/**
 * Glide 图片获取器，用于在 Html.ImageGetter 中异步加载图片
 */
class GlideImageGetter(
    private val textView: TextView
) : Html.ImageGetter {
    
    override fun getDrawable(source: String): Drawable {
        // The returned drawable starts with empty bounds, so the image takes no space until
        // setDrawable gives it a size.
        val urlDrawable = URLDrawable()
        
        textView.post {
            // This is the width available for content, for example 720 - 24 - 24 = 672 px.
            val maxWidth = textView.width - textView.paddingLeft - textView.paddingRight
            if (maxWidth <= 0) {
                // 如果 TextView 还没有宽度，使用默认大小
                loadImageWithDefaultSize(source, urlDrawable)
                return@post
            }
            
            // Using the application context means the request is not tied to the hosting screen's
            // lifecycle.
            Glide.with(textView.context.applicationContext)
                .asBitmap()
                .load(source)
                .transform(CenterCrop(), RoundedCorners(2))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        if (resource.width > 0 && resource.height > 0) {
                            // 计算缩放比例
                            val scale = if (resource.width > maxWidth) {
                                maxWidth.toFloat() / resource.width
                            } else {
                                1f
                            }
                            
                            val scaledWidth = (resource.width * scale).toInt()
                            val scaledHeight = (resource.height * scale).toInt()
                            
                            // Truncating to Int can give 0 for a very thin image, and in that case
                            // the placeholder stays empty.
                            if (scaledWidth > 0 && scaledHeight > 0) {
                                val scaledBitmap = Bitmap.createScaledBitmap(
                                    resource,
                                    scaledWidth,
                                    scaledHeight,
                                    true
                                )
                                
                                val drawable = BitmapDrawable(textView.resources, scaledBitmap)
                                drawable.setBounds(0, 0, scaledWidth, scaledHeight)
                                // The span reads the new bounds only on relayout, which the
                                // self-assignment of text below triggers.
                                urlDrawable.setDrawable(drawable)
                                
                                // 触发 TextView 重新布局
                                textView.text = textView.text
                            }
                        }
                    }
                    
                    // Nothing is released here, so the placeholder keeps whatever drawable it
                    // already holds.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // 不处理
                    }
                })
        }
        
        return urlDrawable
    }
    
    private fun loadImageWithDefaultSize(source: String, urlDrawable: URLDrawable) {
        // Unlike the main path, this uses the view's own context and applies no width-based
        // scaling to the result.
        Glide.with(textView.context)
            .asBitmap()
            .load(source)
            .override(400, 400) // 使用默认大小
            .transform(CenterCrop(), RoundedCorners(2))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val drawable = BitmapDrawable(textView.resources, resource)
                    drawable.setBounds(0, 0, resource.width, resource.height)
                    urlDrawable.setDrawable(drawable)
                    textView.text = textView.text
                }
                
                override fun onLoadCleared(placeholder: Drawable?) {
                    // 不处理
                }
            })
    }
    
    /**
     * URLDrawable，用于异步加载图片
     */
    class URLDrawable : Drawable() {
        /**
         * This is null until a load succeeds. Until then, draw, setAlpha and setColorFilter do
         * nothing, and the opacity is reported as transparent.
         */
        private var drawable: Drawable? = null
        
        fun setDrawable(drawable: Drawable) {
            this.drawable = drawable
            // Copying the inner bounds gives the outer drawable the size that the text layout uses
            // to reserve space.
            bounds = drawable.bounds
        }
        
        override fun draw(canvas: android.graphics.Canvas) {
            drawable?.draw(canvas)
        }
        
        override fun setAlpha(alpha: Int) {
            drawable?.alpha = alpha
        }
        
        override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {
            drawable?.colorFilter = colorFilter
        }
        
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int {
            return drawable?.opacity ?: android.graphics.PixelFormat.TRANSPARENT
        }
    }
}
