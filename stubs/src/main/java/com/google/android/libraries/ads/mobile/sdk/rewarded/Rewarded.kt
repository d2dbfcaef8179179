// Stand-in for the Google Mobile Ads next-gen SDK (rewarded): loads at once; closing the placeholder earns the reward.
package com.google.android.libraries.ads.mobile.sdk.rewarded

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallbacks
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
import com.google.android.libraries.ads.mobile.sdk.common.mainHandler
import com.google.android.libraries.ads.mobile.sdk.common.placeholderAdValue
import com.google.android.libraries.ads.mobile.sdk.common.showPlaceholderAd

class ServerSideVerificationOptions(val userId: String, val customData: String)

class RewardItem(val amount: Int, val type: String)

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}

interface RewardedAdEventCallback : FullScreenContentCallbacks

class RewardedAd private constructor(val adUnitId: String) {
    private val responseInfo = ResponseInfo.placeholder()
    private var eventCallback: RewardedAdEventCallback? = null
    private var shown = false
    var serverSideVerificationOptions: ServerSideVerificationOptions? = null
        private set

    fun getResponseInfo(): ResponseInfo = responseInfo

    fun setAdEventCallback(callback: RewardedAdEventCallback?) {
        eventCallback = callback
    }

    fun setServerSideVerificationOptions(options: ServerSideVerificationOptions) {
        // The options are only stored here, while the real SDK sends them to the server-side
        // verification callback.
        serverSideVerificationOptions = options
    }

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        if (shown) {
            eventCallback?.onAdFailedToShowFullScreenContent(
                FullScreenContentError(FullScreenContentError.ErrorCode.AD_REUSED, "The ad has already been shown."),
            )
            return
        }
        shown = true
        showPlaceholderAd(activity, "Rewarded ad") {
            // The reward is fixed at amount 1 with an empty type, whereas the real SDK reports the
            // amount and type set for the ad unit.
            listener.onUserEarnedReward(RewardItem(1, ""))
            eventCallback?.onAdDismissedFullScreenContent()
        }
        eventCallback?.onAdShowedFullScreenContent()
        eventCallback?.onAdImpression()
        eventCallback?.onAdPaid(placeholderAdValue())
    }

    companion object {
        @JvmStatic
        fun load(request: AdRequest, callback: AdLoadCallback<RewardedAd>) {
            mainHandler.post { callback.onAdLoaded(RewardedAd(request.adUnitId)) }
        }
    }
}
