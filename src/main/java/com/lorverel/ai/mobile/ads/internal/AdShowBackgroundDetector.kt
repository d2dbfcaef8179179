/*
 * Records whether the app process went to the background while an ad was showing. A process-wide
 * lifecycle observer sets a volatile flag in onStop. start clears the flag and stopAndRead returns
 * it, and both add or remove the observer by posting to the main thread.
 */
package com.lorverel.ai.mobile.ads.internal

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * 监听进程级生命周期，在广告展示期间捕获是否被切后台。
 *
 * 使用方式：
 * ```
 * val detector = AdShowBackgroundDetector()
 * detector.start()
 * // 展示结束后：
 * val backgrounded = detector.stopAndRead()
 * ```
 */
internal class AdShowBackgroundDetector {

    @Volatile
    private var wentBackground = false

    private val mainHandler = Handler(Looper.getMainLooper())

    private val observer = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            wentBackground = true
        }
    }

    /**
     * 注册进程级生命周期观察者。必须在广告展示前调用。
     */
    fun start() {
        wentBackground = false
        mainHandler.post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        }
    }

    /**
     * 停止监听并返回是否在展示过程中发生过 onStop。
     * 返回 true 表示在期间被切后台。
     */
    fun stopAndRead(): Boolean {
        // Because the removal is only posted, the flag is returned before the observer is actually
        // detached.
        mainHandler.post {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
        }
        return wentBackground
    }
}
