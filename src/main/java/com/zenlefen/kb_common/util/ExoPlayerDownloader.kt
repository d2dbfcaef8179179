package com.zenlefen.kb_common.util

import android.content.Context
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.blankj.utilcode.util.AppUtils

object ExoPlayerDownloader {
    /**
     * Builds a new factory on each call. HTTP requests carry a user agent built from the context
     * and AppUtils.getAppName(); DefaultDataSource handles non-HTTP URIs itself.
     */
    fun getDataSourceFactory(context: Context): DefaultDataSource.Factory {
        return DefaultDataSource.Factory(
            context,
            DefaultHttpDataSource.Factory()
                .setUserAgent(
                    Util.getUserAgent(
                        context,
                        AppUtils.getAppName()
                    )
                )
        )
    }
}
