// Stand-in for the Google Mobile Ads next-gen SDK (interstitial): loads at once and shows a placeholder until closed.
package com.google.android.libraries.ads.mobile.sdk.interstitial

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallbacks
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
import com.google.android.libraries.ads.mobile.sdk.common.mainHandler
import com.google.android.libraries.ads.mobile.sdk.common.placeholderAdValue
import com.google.android.libraries.ads.mobile.sdk.common.showPlaceholderAd

interface InterstitialAdEventCallback : FullScreenContentCallbacks

class InterstitialAd private constructor(val adUnitId: String) {
    val responseInfo: ResponseInfo = ResponseInfo.placeholder()
    var adEventCallback: InterstitialAdEventCallback? = null
    private var shown = false

    fun show(activity: Activity) {
        if (shown) {
            adEventCallback?.onAdFailedToShowFullScreenContent(
                FullScreenContentError(FullScreenContentError.ErrorCode.AD_REUSED, "The ad has already been shown."),
            )
            return
        }
        shown = true
        showPlaceholderAd(activity, "Ad") { adEventCallback?.onAdDismissedFullScreenContent() }
        adEventCallback?.onAdShowedFullScreenContent()
        adEventCallback?.onAdImpression()
        adEventCallback?.onAdPaid(placeholderAdValue())
    }

    companion object {
        @JvmStatic
        fun load(request: AdRequest, callback: AdLoadCallback<InterstitialAd>) {
            // Always succeeds on the next main-thread turn without a network request, so
            // onAdFailedToLoad is never called, unlike the real SDK.
            mainHandler.post { callback.onAdLoaded(InterstitialAd(request.adUnitId)) }
        }
    }
}
