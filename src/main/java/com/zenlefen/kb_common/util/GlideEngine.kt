/*
 * Adapts Glide to the picture selector's ImageEngine interface, so album covers, grid thumbnails
 * and full images all load through Glide. Each load method first checks the context with
 * ActivityCompatHelper and returns without loading if that check fails. Pause and resume forward
 * to Glide for the given context. One lazily created instance is shared.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

class GlideEngine private constructor() : ImageEngine {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the private constructor runs once even if
         * several threads read instance first.
         */
        val instance: GlideEngine by lazy { GlideEngine() }
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // Decodes to 180x180, then sizeMultiplier halves that to about 90x90. Transforms apply in
        // the order given, so the image is cropped square before the 8px rounded corners are
        // drawn.
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(.5f).transform(CenterCrop(), RoundedCorners(8)).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    /**
     * Pause and resume go through the same Glide.with(context) entry as the loads, so they act on
     * requests started for that context.
     */
    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }
}
