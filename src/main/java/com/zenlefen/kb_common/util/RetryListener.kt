/*
 * Glide RequestListener that retries a failed load once, reloading the same url into the same
 * ImageView. On the first failure it posts a new request that uses this same listener and returns
 * true, so the error drawable is skipped. On the next failure it returns false and lets Glide show
 * the error drawable.
 */
package com.zenlefen.kb_common.util

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class RetryListener(
    private val url: String,
    private val imageView: ImageView
) : RequestListener<Drawable> {

    /**
     * Lives on the listener instance, and the retry reuses this instance, so the count is kept
     * across the retry. Do not share one instance between views.
     */
    private var retryCount = 0

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // With a limit of 1 there are at most two loads in total: the original one and one retry.
        if (retryCount < 1) {
            retryCount++
            Handler(Looper.getMainLooper()).post {
                Glide.with(imageView.context)
                    .load(url)
                    .listener(this)
                    .into(imageView)
            }
            // 返回 true，表示我们处理了这次失败
            return true
        }
        // 返回 false，表示没有处理，让 error 占位图生效
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // 图片加载成功，返回 false，代表没有拦截
        return false
    }
}
