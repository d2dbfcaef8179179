package com.zenlefen.kb_common.util

import android.util.Log
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition

/**
 * Lottie 动画加载工具类
 */
object LottieUtil {

    private const val TAG = "LottieUtil"

    /**
     * 从 URL 加载动画
     * @param view LottieAnimationView
     * @param url 动画URL
     * @param autoPlay 是否自动播放（默认 true）
     * @param onSuccess 加载成功回调
     * @param onFailure 加载失败回调
     */
    fun loadFromUrl(
        view: LottieAnimationView,
        url: String,
        autoPlay: Boolean = true,
        onSuccess: ((LottieComposition) -> Unit)? = null,
        onFailure: ((Throwable) -> Unit)? = null
    ) {
        // 设置失败监听器（统一处理错误）
        view.setFailureListener { error ->
            Log.w(TAG, "Lottie load failed: $url", error)
            onFailure?.invoke(error)
        }

        // 先移除上次的成功监听器，再加载动画（失败监听器已在上面注册）
        view.removeAllLottieOnCompositionLoadedListener()
        view.setAnimationFromUrl(url)

        // 设置成功监听器（统一处理成功 + 自动播放）
        if (onSuccess != null || autoPlay) {
            // Registered only when auto-play or a caller callback needs it; with neither, nothing
            // is done on success.
            view.addLottieOnCompositionLoadedListener { composition ->
                if (autoPlay) {
                    view.playAnimation()          // 自动播放
                }
                // The caller's callback always runs after the auto-play step, never before it.
                onSuccess?.invoke(composition)
            }
        }
    }
}
