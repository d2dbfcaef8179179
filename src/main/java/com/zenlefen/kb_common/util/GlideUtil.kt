/*
 * Wraps Glide image loading behind one object, and init must run before any member that uses the
 * stored application context, otherwise the lateinit property throws. Several loaders first pass
 * the url through appendCdnSizeParams, which appends width, height and quality query parameters
 * for jpg, png and webp paths. Most Bot loaders apply the TopCrop transformation unless the url
 * ends in .webp. The WithResult loaders report SUCCESS or FAILURE through a callback, and report
 * FAILURE at once when StringUtil.isValidString rejects the url. The two suspend functions submit
 * a Glide future on Dispatchers.IO, wait for it, and clear it in a finally block.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext

object GlideUtil {
    /**
     * Upper bound on how long findCachedImageUri blocks waiting for Glide's cache-only lookup
     * before returning null.
     */
    private const val CACHE_LOOKUP_TIMEOUT_MS = 200L
    private const val COVER_CDN_QUALITY = 90

    private const val COVER_LOG_TAG = "BotCoverCrop"
    private const val DEFAULT_CDN_QUALITY = 90
    /**
     * Set only by init; every loader built on Glide.with(applicationContext) depends on it being
     * initialised first.
     */
    private lateinit var applicationContext: Context

    /**
     * Rewrites an image url so the server returns a resized copy, keeping any query string and
     * fragment. For example, "img/a.JPG?v=2#top" with width 300, height 0 and quality 90 becomes
     * "img/a.JPG?v=2&x-w=300&x-q=90#top".
     */
    private fun appendCdnSizeParams(
        url: String,
        width: Int,
        height: Int,
        quality: Int = DEFAULT_CDN_QUALITY
    ): String {
        // A non-positive width means no resize was requested, so the url is returned unchanged.
        if (width <= 0) {
            return url
        }

        // The fragment is split off first so the new parameters go before "#", not after it.
        val fragmentIndex = url.indexOf('#')
        val base = if (fragmentIndex >= 0) url.substring(0, fragmentIndex) else url
        val fragment = if (fragmentIndex >= 0) url.substring(fragmentIndex) else ""
        // The extension test lowercases only the part before "?", so ".PNG?x=1" still counts as
        // supported while query text cannot fake an extension.
        val path = base.substringBefore('?').lowercase(Locale.ROOT)
        val supported = path.endsWith(".jpg") || path.endsWith(".jpeg") ||
            path.endsWith(".png") || path.endsWith(".webp")
        if (!supported) {
            return url
        }

        val params = mutableListOf<String>()
        params += "x-w=$width"
        // The height parameter is added only when it is positive, which lets callers fix the width
        // and keep the aspect ratio.
        if (height > 0) params += "x-h=$height"
        // Quality is clamped, so 0 is sent as 1 and 150 as 100.
        params += "x-q=${quality.coerceIn(1, 100)}"
        // Appends with "&" when the url already has a query string and starts one with "?"
        // otherwise.
        val queryPrefix = if (base.contains('?')) "&" else "?"
        return base + queryPrefix + params.joinToString("&") + fragment
    }

    /**
     * Adapts a result callback into a Glide RequestListener that is generic over the resource
     * type, so bitmap and drawable requests can share it.
     */
    private fun <Resource> createLoadResultListener(
        onLoadFinished: (GlideImageLoadResult) -> Unit
    ): RequestListener<Resource> {
        return object : RequestListener<Resource> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Resource>,
                isFirstResource: Boolean
            ): Boolean {
                onLoadFinished(GlideImageLoadResult.FAILURE)
                // Returning false lets Glide go on to show the error drawable on the target. A
                // true return would mark the failure as handled here.
                return false
            }

            override fun onResourceReady(
                resource: Resource & Any,
                model: Any,
                target: Target<Resource>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onLoadFinished(GlideImageLoadResult.SUCCESS)
                // Returning false lets Glide still set the resource on the target, so the callback
                // only observes the load.
                return false
            }
        }
    }

    /**
     * Probe Glide's cache for a previously-downloaded image. Returns a file URI
     * string if Glide already has the bytes, null otherwise. Times out at 200ms.
     */
    suspend fun findCachedImageUri(url: String): String? {
        // An invalid url skips the cache lookup and yields null.
        if (!StringUtil.isValidString(url)) return null
        return withContext(Dispatchers.IO) {
            // onlyRetrieveFromCache makes the request fail instead of going to the network, so a
            // miss ends in an exception that becomes null.
            val future = Glide.with(applicationContext)
                .downloadOnly()
                .load(url)
                .onlyRetrieveFromCache(true)
                .submit()
            try {
                // Blocks for at most CACHE_LOOKUP_TIMEOUT_MS. A timeout raises TimeoutException,
                // which the generic catch turns into null.
                val file = future.get(CACHE_LOOKUP_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                Uri.fromFile(file).toString()
            } catch (ce: CancellationException) {
                // Cancellation is rethrown so the calling coroutine is cancelled rather than
                // handed a null result.
                throw ce
            } catch (_: Exception) {
                null
            } finally {
                // The future is always cleared, on success, miss, timeout or cancellation, so
                // Glide releases the request.
                Glide.with(applicationContext).clear(future)
            }
        }
    }

    fun init(context: Context) {
        // Keeps the application context rather than an Activity, so stored requests cannot hold an
        // Activity alive.
        applicationContext = context.applicationContext
    }

    fun loadBitMapImage(url: String, imageView: ImageView, placeholder: Int) {
        Glide
            .with(applicationContext)
            .asBitmap()
            .load(url)
            .placeholder(placeholder)
            .into(imageView)
    }

    fun loadBlurImage(url: String, imageView: ImageView, blurRadius: Int, placeholderResId: Int) {
        Glide
            .with(imageView.context.applicationContext)
            .asBitmap()
            .load(url)
            .apply(RequestOptions().transform(StackBlurTransformation(blurRadius.coerceIn(1, 25))).placeholder(placeholderResId).error(placeholderResId))
            .into(imageView)
    }

    fun loadBlurImageWithResult(
        url: String,
        imageView: ImageView,
        blurRadius: Int,
        placeholderResId: Int,
        onLoadFinished: ((GlideImageLoadResult) -> Unit)?
    ) {
        // An invalid url still goes through loadBlurImage so the placeholder or error image
        // appears, then FAILURE is reported synchronously.
        if (!StringUtil.isValidString(url)) {
            loadBlurImage(url, imageView, blurRadius, placeholderResId)
            onLoadFinished?.invoke(GlideImageLoadResult.FAILURE)
            return
        }

        var request = Glide
            .with(imageView.context.applicationContext)
            .asBitmap()
            .load(url)
            .apply(
                RequestOptions()
                    .transform(StackBlurTransformation(blurRadius.coerceIn(1, 25)))
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
            )
        if (onLoadFinished != null) {
            // The listener is attached only when a callback exists. Without one, this matches
            // loadBlurImage.
            request = request.listener(createLoadResultListener(onLoadFinished)) ?: request
        }
        request.into(imageView)
    }

    fun loadCircleImage(url: String, imageView: ImageView) {
        Glide.with(applicationContext).load(url).circleCrop().into(imageView)
    }

    fun loadCoverImage(
        url: String,
        imageView: ImageView,
        placeholder: Int,
        targetWidth: Int,
        targetHeight: Int,
        onLoadFinished: ((GlideImageLoadResult) -> Unit)?
    ) {
        if (!StringUtil.isValidString(url)) {
            onLoadFinished?.invoke(GlideImageLoadResult.FAILURE)
            return
        }

        // Sizes are forced to at least 1, so a 0 width still produces an x-w parameter and a valid
        // override size.
        val resolvedWidth = targetWidth.coerceAtLeast(1)
        val resolvedHeight = targetHeight.coerceAtLeast(1)

        // Only the width is sent to the CDN; the exact target box
        // (resolvedWidth x resolvedHeight) is applied locally via override().
        val displayUrl = appendCdnSizeParams(url, resolvedWidth, 0, COVER_CDN_QUALITY)

        var request = Glide
            .with(imageView.context)
            .load(displayUrl)
            .override(resolvedWidth, resolvedHeight)
            .placeholder(placeholder)

        if (onLoadFinished != null) {
            // Inline Drawable listener with the same semantics as createLoadResultListener: both
            // callbacks return false, so Glide still updates the ImageView.
            request = request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    onLoadFinished(GlideImageLoadResult.FAILURE)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onLoadFinished(GlideImageLoadResult.SUCCESS)
                    return false
                }
            })
        }
        request.into(imageView)
    }

    fun loadCustomImage(url: String, imageView: ImageView, requestOptions: RequestOptions) {
        Glide.with(applicationContext).load(url).apply(requestOptions).into(imageView)
    }

    /**
     * Loads a resource id as an animated GIF. Glide.with(imageView) binds the request to the
     * view's host lifecycle.
     */
    fun loadGifImage(id: Int, imageView: ImageView) {
        Glide.with(imageView).asGif().load(id).into(imageView)
    }

    fun loadGreetImage(url: String, imageView: ImageView) {
        Glide.with(applicationContext).load(url).fitCenter().into(imageView)
    }

    fun loadImage(url: String, imageView: ImageView) {
        Glide
            .with(applicationContext)
            .load(url)
            .into(imageView)
    }

    fun loadImageBot(url: String, imageView: ImageView, placeholder: Int) {
        if (StringUtil.isValidString(url)) {
            // The .webp test is case-sensitive and checks the whole url, so "a.webp?x=1" or
            // "a.WEBP" takes the TopCrop branch.
            if (url.endsWith(".webp")) {
                Glide
                    .with(applicationContext)
                    .load(url)
                    .placeholder(placeholder)
                    .into(imageView)
            } else {
                Glide
                    .with(applicationContext)
                    .load(url)
                    .apply(
                        RequestOptions()
                            .transform(TopCrop())
                    ).placeholder(placeholder)
                    .into(imageView)
            }
        }
    }

    /**
     * Same url rewriting as loadImageForSize, plus the webp-or-TopCrop choice made on the original
     * url, not on displayUrl.
     */
    fun loadImageBotForSize(
        url: String,
        imageView: ImageView,
        placeholder: Int,
        width: Int,
        height: Int = 0
    ) {
        if (!StringUtil.isValidString(url)) return

        val displayUrl = appendCdnSizeParams(url, width, height)

        // 如果是 webp，直接加载不带 TopCrop
        val requestOptions = if (url.endsWith(".webp")) {
            RequestOptions()
        } else {
            RequestOptions().transform(TopCrop())
        }

        Glide
            .with(applicationContext)
            .load(displayUrl)
            .apply(requestOptions)
            .placeholder(placeholder)
            .into(imageView)
    }

    fun loadImageBotWithResult(
        url: String,
        imageView: ImageView,
        placeholder: Int,
        onLoadFinished: ((GlideImageLoadResult) -> Unit)?
    ) {
        if (!StringUtil.isValidString(url)) {
            onLoadFinished?.invoke(GlideImageLoadResult.FAILURE)
            return
        }

        // Both branches return a drawable request with a placeholder, so the listener can be
        // attached the same way whichever one is taken.
        var request = if (url.endsWith(".webp")) {
            Glide
                .with(applicationContext)
                .load(url)
                .placeholder(placeholder)
        } else {
            Glide
                .with(applicationContext)
                .load(url)
                .apply(RequestOptions().transform(TopCrop()))
                .placeholder(placeholder)
        }
        if (onLoadFinished != null) {
            request = request.listener(createLoadResultListener(onLoadFinished)) ?: request
        }
        request.into(imageView)
    }

    /**
     * The default height of 0 sends only x-w, so the server keeps the aspect ratio.
     */
    fun loadImageForSize(
        url: String,
        imageView: ImageView,
        placeholder: Int,
        width: Int,
        height: Int = 0
    ) {
        if (!StringUtil.isValidString(url)) return

        val displayUrl = appendCdnSizeParams(url, width, height)

        val requestOptions = RequestOptions()

        Glide
            .with(applicationContext)
            .load(displayUrl)
            .apply(requestOptions)
            .placeholder(placeholder)
            .into(imageView)
    }

    fun loadImageSk(url: String, imageView: ImageView) {
        // Always uses the library's default skin drawable as placeholder and uses the view's
        // context rather than the application context.
        Glide.with(imageView.context).load(url).placeholder(com.zenlefen.kb_common.R.drawable.ic_default_pic_skins).into(imageView)
    }

    fun loadImageWithCache(url: String, imageView: ImageView) {
        Glide
            .with(applicationContext)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    fun loadImageWithPlaceholders(
        url: String, imageView: ImageView,
        placeholder: Drawable, errorDrawable: Drawable
    ) {
        Glide
            .with(applicationContext)
            .load(url)
            .placeholder(placeholder)
            .error(errorDrawable)
            .into(imageView)
    }

    /**
     * On an invalid url the placeholder is still shown through the three-argument loadImage before
     * FAILURE is reported.
     */
    fun loadImageWithResult(
        url: String,
        imageView: ImageView,
        placeholder: Int,
        onLoadFinished: ((GlideImageLoadResult) -> Unit)?
    ) {
        if (!StringUtil.isValidString(url)) {
            loadImage(url, imageView, placeholder)
            onLoadFinished?.invoke(GlideImageLoadResult.FAILURE)
            return
        }

        var request = Glide
            .with(applicationContext)
            .load(url)
            .placeholder(placeholder)
        if (onLoadFinished != null) {
            request = request.listener(createLoadResultListener(onLoadFinished)) ?: request
        }
        request.into(imageView)
    }

    fun loadRoundedImage(url: String, imageView: ImageView, radius: Int) {
        Glide
            .with(applicationContext)
            .load(url)
            .apply(
                RequestOptions()
                    .transform(RoundedCorners(radius))
            ).into(imageView)
    }

    /**
     * 加载视频首帧，并用图片占位
     *
     * @param url        视频地址或图片地址
     * @param imageView  显示视频或图片的 ImageView
     * @param placeholder 占位图
     */
    fun loadVideoFrame(url: String, imageView: ImageView, placeholder: Int) {
        if (!StringUtil.isValidString(url)) {
            Glide.with(imageView.context).clear(imageView)
            imageView.setImageResource(placeholder)
            return
        }

        Glide
            .with(imageView.context)
            .asBitmap()
            .load(url)
            .apply(
                RequestOptions()
                    .frame(1000000L) // 1秒处截帧
                    .centerCrop()
            )
            .placeholder(placeholder) // 占位图
            .error(placeholder)  // 错误回退
            .into(imageView)
    }

    /**
     * Clears the view's current request, then starts a fresh placeholder load through loadImage
     * after a 100 ms delay on the view's message queue.
     */
    fun loadWebPWithRetry(url: String, imageView: ImageView, placeholder: Int) {
        Glide.with(imageView.context).clear(imageView)
        imageView.postDelayed({
            loadImage(url, imageView, placeholder)
        }, 100)
    }

    fun preLoadImage(url: String) {
        // Fetches into Glide's caches without a target, so a later load of the same url and
        // options can be served from cache.
        Glide.with(applicationContext).load(url).preload()
    }

    /**
     * Uses the same url rewriting and webp-or-TopCrop choice as loadImageBotForSize, but only
     * warms the cache.
     */
    fun preloadImageBotForSize(
        url: String,
        width: Int,
        height: Int = 0
    ) {
        if (!StringUtil.isValidString(url)) return

        val displayUrl = appendCdnSizeParams(url, width, height)

        // 如果是 webp，不加 TopCrop
        val requestOptions = if (url.endsWith(".webp")) {
            RequestOptions()
        } else {
            RequestOptions().transform(TopCrop())
        }

        Glide
            .with(applicationContext)
            .load(displayUrl)
            .apply(requestOptions)
            .preload()
    }

    /**
     * Fetch the URL bitmap through Glide.
     *
     * The temporary [Bitmap] passed to [transform] is owned by Glide and recycled after
     * [withBitmap] returns. Do not store, reuse, or expose it outside the transform block.
     */
    suspend fun <T> withBitmap(url: String, transform: (Bitmap) -> T): T? {
        if (!StringUtil.isValidString(url)) return null
        return withContext(Dispatchers.IO) {
            val future = Glide.with(applicationContext)
                .asBitmap()
                .disallowHardwareConfig()
                .load(url)
                .submit()
            try {
                // runInterruptible lets coroutine cancellation interrupt the blocking get instead
                // of waiting for the download.
                val bitmap = runInterruptible { future.get() }
                // The transform runs on Dispatchers.Default, leaving IO threads for the blocking
                // wait.
                withContext(Dispatchers.Default) {
                    transform(bitmap)
                }
            } catch (ce: CancellationException) {
                throw ce
            } catch (_: Exception) {
                null
            } finally {
                // Clearing the future hands the bitmap back to Glide, which is why transform must
                // not keep it.
                Glide.with(applicationContext).clear(future)
            }
        }
    }

    fun loadImage(url: String, imageView: ImageView, placeholder: Int) {
        Glide
            .with(applicationContext)
            .load(url)
            .placeholder(placeholder)
            .into(imageView)
    }

    fun loadImage(id: Int, imageView: ImageView) {
        Glide
            .with(applicationContext)
            .load(id)
            .centerCrop()
            .into(imageView)
    }

    /**
     * Same as the placeholder overload of loadImageBot, without a placeholder.
     */
    fun loadImageBot(url: String, imageView: ImageView) {
        if (StringUtil.isValidString(url)) {
            if (url.endsWith(".webp")) {
                Glide
                    .with(applicationContext)
                    .load(url)
                    .into(imageView)
            } else {
                Glide
                    .with(applicationContext)
                    .load(url)
                    .apply(
                        RequestOptions()
                            .transform(TopCrop())
                    )
                    .into(imageView)
            }
        }
    }

    fun loadImageBot(url: String, imageView: ImageView, alpha: Float = 1f) {
        if (StringUtil.isValidString(url)) {
            val context = imageView.context
            val request = when {
                url.endsWith(".webp") ->
                    Glide.with(context).load(url)
                else ->
                    Glide.with(context).load(url)
                        .apply(RequestOptions().transform(TopCrop()))
            }
            // A CustomTarget is used so the alpha is applied only when the image is ready. No
            // placeholder is shown while loading.
            request.into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    imageView.setImageDrawable(resource)
                    imageView.alpha = alpha
                }

                // Removes the drawable when Glide clears or recycles the resource, so the view
                // does not draw a released bitmap.
                override fun onLoadCleared(placeholder: Drawable?) {
                    imageView.setImageDrawable(null)
                }
            })
        }
    }

    /**
     * Unlike the other Bot loaders, this overload applies TopCrop even to .webp urls and adds a
     * separate error drawable.
     */
    fun loadImageBot(url: String, imageView: ImageView, placeholder: Int, errorDrawable: Int) {
        if (StringUtil.isValidString(url)) {
            Glide
                .with(applicationContext)
                .load(url)
                // 1️⃣ Bot 通用裁剪逻辑
                .apply(
                    RequestOptions()
                        .transform(TopCrop())
                )
                .placeholder(placeholder)
                .error(errorDrawable)
                .into(imageView)
        }
    }
}
