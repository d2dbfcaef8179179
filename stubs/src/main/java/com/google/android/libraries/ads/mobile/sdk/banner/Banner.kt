// Stand-in for the Google Mobile Ads next-gen SDK (banner): an AdView that fills with a plain coloured box.
package com.google.android.libraries.ads.mobile.sdk.banner

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
import com.google.android.libraries.ads.mobile.sdk.common.mainHandler
import com.google.android.libraries.ads.mobile.sdk.common.placeholderAdValue

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, widthDp: Int): AdSize = AdSize(widthDp, 50)
    }
}

class BannerAdRequest private constructor(adUnitId: String, val adSize: AdSize) : AdRequest(adUnitId) {
    class Builder(private val adUnitId: String, private val adSize: AdSize) {
        fun build(): BannerAdRequest = BannerAdRequest(adUnitId, adSize)
    }
}

interface BannerAdEventCallback {
    fun onAdImpression() {}
    fun onAdClicked() {}
    fun onAdPaid(value: AdValue) {}
    fun onAdFailedToShowFullScreenContent(error: FullScreenContentError) {}
}

interface BannerAdRefreshCallback {
    fun onAdRefreshed() {}
    fun onAdFailedToRefresh(adError: LoadAdError) {}
}

class BannerAd internal constructor(val adUnitId: String) {
    val responseInfo: ResponseInfo = ResponseInfo.placeholder()
    var adEventCallback: BannerAdEventCallback? = null
    var bannerAdRefreshCallback: BannerAdRefreshCallback? = null
    var isDestroyed = false
        private set

    fun destroy() {
        isDestroyed = true
    }
}

class AdView(context: Context) : FrameLayout(context) {
    private var registered: BannerAd? = null

    fun loadAd(request: BannerAdRequest, callback: AdLoadCallback<BannerAd>) {
        // Every load succeeds here without a network request, so onAdFailedToLoad is never called,
        // unlike the real SDK.
        mainHandler.post {
            val ad = BannerAd(request.adUnitId)
            show(ad)
            callback.onAdLoaded(ad)
            // Callbacks are installed by onAdLoaded, so the impression and paid event come after it.
            mainHandler.post {
                if (registered === ad && !ad.isDestroyed) {
                    ad.adEventCallback?.onAdImpression()
                    ad.adEventCallback?.onAdPaid(placeholderAdValue())
                }
            }
        }
    }

    fun registerBannerAd(ad: BannerAd, activity: Activity) = show(ad)

    /** Returns the ad that was shown, if any. */
    fun unregisterBannerAd(): BannerAd? {
        val ad = registered
        registered = null
        removeAllViews()
        return ad
    }

    fun destroy() {
        unregisterBannerAd()
    }

    private fun show(ad: BannerAd) {
        registered = ad
        removeAllViews()
        addView(TextView(context).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.rgb(0x30, 0x60, 0xA0))
        }, LayoutParams(-1, -1))
    }
}
