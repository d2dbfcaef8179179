package com.zenlefen.kb_common.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.b_2
import com.bumptech.glide.load.resource.bitmap.D_2
import com.bumptech.glide.load.resource.bitmap.k_2
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 * Single shared engine; the private constructor forces callers through instance, created lazily on
 * first use.
 */
class GlideEngine private constructor() : ImageEngine {

    companion object {
        val instance: GlideEngine by lazy { GlideEngine() }
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        // Skips the load when assertValidRequest rejects the context, so no request is started for
        // a host that fails that check.
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        b_2.t(context).b().R0(url).f0(180, 180).q0(.5f).x0(k_2(), D_2(8)).L0(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        b_2.t(context).m(url).f0(200, 200).e().L0(imageView)
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        b_2.t(context).m(url).L0(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // maxWidth and maxHeight are passed straight through, so the caller sets the decode bound.
        b_2.t(context).m(url).f0(maxWidth, maxHeight).L0(imageView)
    }

    /**
     * Pause and resume go through the same b_2.t(context) entry as the loads, so they act on
     * requests started for that context.
     */
    override fun pauseRequests(context: Context) {
        b_2.t(context).p()
    }

    override fun resumeRequests(context: Context) {
        b_2.t(context).q()
    }
}
