/*
 * Copies launch-intent extras into VideoPlayActivity's routed fields when ARouter injects it.
 * inject casts the target, rereads the intent's extras Bundle for each field, and sets each of the
 * four fields from its key. When the Bundle is null or a key is absent, the field keeps the value
 * it already had, because that value is passed as the getString default.
 */
package com.zenlefen.kb_project.ui

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `VideoPlayActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is null or is not a VideoPlayActivity, so inject only works on
        // that activity.
        val substitute = target as VideoPlayActivity
        val extras: Bundle? = substitute.intent.extras
        substitute.mUrl =
            if (extras == null) substitute.mUrl else extras
                .getString("ar_videourl", substitute.mUrl)
        val extras1: Bundle? = substitute.intent.extras
        substitute.mCover =
            if (extras1 == null) substitute.mCover else extras1
                .getString("ar_videourl_cover", substitute.mCover)
        val extras2: Bundle? = substitute.intent.extras
        substitute.mCacheKey =
            if (extras2 == null) substitute.mCacheKey else extras2
                .getString("ar_video_cache_key", substitute.mCacheKey)
        val extras3: Bundle? = substitute.intent.extras
        // The ar_botid extra lands in mDialog, matching the @Autowired name on that field.
        substitute.mDialog =
            if (extras3 == null) substitute.mDialog else extras3
                .getString("ar_botid", substitute.mDialog)
    }

}
