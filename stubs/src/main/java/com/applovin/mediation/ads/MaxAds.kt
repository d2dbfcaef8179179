// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.ads): loads at once and shows a plain placeholder ad.
package com.applovin.mediation.ads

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
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxAdViewConfiguration
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.sdk.AppLovinSdk

private val mainHandler = Handler(Looper.getMainLooper())

/** Full-screen ad: a load is filled on the next main-loop turn; a show covers the activity until Close is tapped. */
open class MaxFullscreenAd internal constructor(val adUnitId: String, private val format: MaxAdFormat) {
    private var listener: MaxAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null
    var isReady: Boolean = false
        private set

    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {
        revenueListener = listener
    }

    // Every load succeeds here on the next main-loop turn, unlike the real SDK, which requests an
    // ad over the network and can answer with onAdLoadFailed instead.
    fun loadAd() {
        mainHandler.post {
            isReady = true
            listener?.onAdLoaded(MaxAd(adUnitId, format, null))
        }
    }

    fun showAd(activity: Activity) = showAd(null, null, activity)

    fun showAd(placement: String?, customData: String?, activity: Activity?) {
        val ad = MaxAd(adUnitId, format, placement)
        if (!isReady || activity == null) {
            listener?.onAdDisplayFailed(ad, MaxError(-23, "Ad is not ready or no activity."))
            return
        }
        isReady = false
        val root = activity.window.decorView as ViewGroup
        val overlay = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.rgb(0x20, 0x20, 0x30))
            isClickable = true
            addView(TextView(activity).apply {
                text = if (format == MaxAdFormat.REWARDED) "Rewarded ad" else "Ad"
                setTextColor(Color.WHITE)
                textSize = 24f
            })
        }
        val close = Button(activity).apply {
            text = "Close"
            tag = CLOSE_TAG
            setOnClickListener {
                root.removeView(overlay)
                onClosed(ad)
                listener?.onAdHidden(ad)
            }
        }
        overlay.addView(close)
        root.addView(overlay, FrameLayout.LayoutParams(-1, -1))
        listener?.onAdDisplayed(ad)
        revenueListener?.onAdRevenuePaid(ad)
    }

    internal open fun onClosed(ad: MaxAd) = Unit

    companion object {
        /** Tag of the placeholder's Close button. */
        const val CLOSE_TAG = "max_placeholder_close"
    }
}

class MaxInterstitialAd(adUnitId: String) : MaxFullscreenAd(adUnitId, MaxAdFormat.INTERSTITIAL)

/** Watching to the end of the placeholder, i.e. closing it, earns the reward. */
class MaxRewardedAd private constructor(adUnitId: String) : MaxFullscreenAd(adUnitId, MaxAdFormat.REWARDED) {
    private var rewardedListener: MaxRewardedAdListener? = null

    fun setListener(listener: MaxRewardedAdListener?) {
        rewardedListener = listener
        super.setListener(listener)
    }

    override fun onClosed(ad: MaxAd) {
        // The reward has an empty label and amount 0 in this stub, unlike the real SDK, which
        // passes the reward set for the ad unit.
        rewardedListener?.onUserRewarded(ad, MaxReward("", 0))
    }

    companion object {
        private val instances = HashMap<String, MaxRewardedAd>()

        @JvmStatic
        fun getInstance(adUnitId: String): MaxRewardedAd =
            synchronized(instances) { instances.getOrPut(adUnitId) { MaxRewardedAd(adUnitId) } }
    }
}

/** Banner view: a load fills it with a plain coloured box. */
class MaxAdView(
    val adUnitId: String,
    val adFormat: MaxAdFormat,
    configuration: MaxAdViewConfiguration?,
) : FrameLayout(AppLovinSdk.appContext()) {
    private var listener: MaxAdViewAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null
    private var placement: String? = null
    private var destroyed = false

    fun setPlacement(placement: String?) {
        this.placement = placement
    }

    fun setListener(listener: MaxAdViewAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {
        revenueListener = listener
    }

    /**
     * Extra parameters are dropped and auto-refresh never runs in this stub, unlike MAX banners,
     * which refresh on their own until stopped.
     */
    fun setExtraParameter(key: String, value: String?) = Unit

    fun startAutoRefresh() = Unit

    fun stopAutoRefresh() = Unit

    fun loadAd() {
        mainHandler.post {
            if (destroyed) return@post
            removeAllViews()
            addView(TextView(context).apply {
                text = "Ad"
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.rgb(0x30, 0x60, 0xA0))
            }, LayoutParams(-1, -1))
            val ad = MaxAd(adUnitId, adFormat, placement)
            listener?.onAdLoaded(ad)
            listener?.onAdDisplayed(ad)
            revenueListener?.onAdRevenuePaid(ad)
        }
    }

    fun destroy() {
        destroyed = true
        removeAllViews()
    }
}
