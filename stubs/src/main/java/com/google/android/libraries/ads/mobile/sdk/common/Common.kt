// Stand-in for the Google Mobile Ads next-gen SDK (common): requests, errors, values, response info and the placeholder ad screen.
package com.google.android.libraries.ads.mobile.sdk.common

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

internal val mainHandler = Handler(Looper.getMainLooper())

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()
        fun setTestDeviceIds(ids: List<String>): Builder = apply { testDeviceIds = ids }
        fun build(): RequestConfiguration = RequestConfiguration(testDeviceIds)
    }
}

open class AdRequest internal constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build(): AdRequest = AdRequest(adUnitId)
    }
}

interface AdLoadCallback<T> {
    fun onAdLoaded(ad: T) {}
    fun onAdFailedToLoad(adError: LoadAdError) {}
}

class LoadAdError(val code: ErrorCode, val message: String) {
    enum class ErrorCode(val value: Int) { INTERNAL_ERROR(0), INVALID_REQUEST(1), NETWORK_ERROR(2), NO_FILL(3) }

    override fun toString(): String = "LoadAdError(code=$code, message=$message)"
}

class FullScreenContentError(val code: ErrorCode, val message: String) {
    enum class ErrorCode(val value: Int) { INTERNAL_ERROR(0), AD_REUSED(1), NOT_READY(2), APP_NOT_IN_FOREGROUND(3) }
}

class AdValue(val valueMicros: Long, val currencyCode: String, val precisionType: PrecisionType) {
    enum class PrecisionType { UNKNOWN, ESTIMATED, PUBLISHER_PROVIDED, PRECISE }

    override fun toString(): String = "AdValue($valueMicros $currencyCode, $precisionType)"
}

class AdSourceResponseInfo(val id: String?, val name: String?, val adapterClassName: String?)

class ResponseInfo(
    val responseId: String?,
    val adapterClassName: String?,
    val loadedAdSourceResponseInfo: AdSourceResponseInfo?,
) {
    companion object {
        /**
         * The response ids come from this process-local counter ("placeholder-1", "placeholder-2",
         * ...), not from an ad server as in the real SDK.
         */
        private var nextId = 0L

        /** A placeholder ad is served by no mediated network. */
        internal fun placeholder(): ResponseInfo =
            ResponseInfo("placeholder-${++nextId}", PLACEHOLDER_ADAPTER, AdSourceResponseInfo("0", "AdMob Network", PLACEHOLDER_ADAPTER))

        private const val PLACEHOLDER_ADAPTER = "placeholder"
    }
}

/** Common callbacks of a full-screen ad. */
interface FullScreenContentCallbacks {
    fun onAdImpression() {}
    fun onAdClicked() {}
    fun onAdPaid(value: AdValue) {}
    fun onAdShowedFullScreenContent() {}
    fun onAdDismissedFullScreenContent() {}
    fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {}
}

/** Placeholder earnings: nothing. */
internal fun placeholderAdValue() = AdValue(0L, "USD", AdValue.PrecisionType.ESTIMATED)

/** Covers [activity] with a plain placeholder ad; tapping Close removes it and calls [onClosed]. */
internal fun showPlaceholderAd(activity: Activity, label: String, onClosed: () -> Unit) {
    // Unlike the real SDK, which renders an ad it was served, this stub adds a locally built
    // overlay view to the caller's own decor view, and nothing is loaded from the network.
    val root = activity.window.decorView as ViewGroup
    val overlay = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.rgb(0x20, 0x20, 0x30))
        isClickable = true
        addView(TextView(activity).apply {
            text = label
            setTextColor(Color.WHITE)
            textSize = 24f
        })
    }
    overlay.addView(Button(activity).apply {
        text = "Close"
        tag = PLACEHOLDER_CLOSE_TAG
        setOnClickListener {
            root.removeView(overlay)
            onClosed()
        }
    })
    root.addView(overlay, FrameLayout.LayoutParams(-1, -1))
}

/** Tag of the placeholder's Close button. */
const val PLACEHOLDER_CLOSE_TAG = "gma_placeholder_close"
