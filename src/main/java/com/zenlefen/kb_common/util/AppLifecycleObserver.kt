/*
 * Drives foreground tracking, hot-start reporting and a one-minute heartbeat from lifecycle
 * callbacks. onStart and onStop share two flags. The first onStart only marks that the app has
 * entered the foreground. Any later onStart that follows an onStop also reports a hot start and
 * notification-permission status. Each onStart restarts the heartbeat job and each onStop cancels
 * it.
 */
package com.zenlefen.kb_common.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenlefen.kb_common.base.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AppLifecycleObserver : DefaultLifecycleObserver {

    private var job: Job? = null
    private var wasBackground = false
    private var hasEnteredForeground = false

    private fun sendHeartbeat() {
        UpAdjustUtil.upAdjust("app_launch_heart")
    }

    private fun startHeartbeat() {
        job?.cancel() // 如果存在旧任务，先取消
        // The cancel above keeps at most one heartbeat loop from this observer running at a time.
        job = CoroutineScope(Dispatchers.IO).launch {
            // 初始延迟后执行第一次，然后循环延时执行
            delay(60 * 1000L)
            while (isActive) { // 检查协程是否仍然活跃
                sendHeartbeat()
                delay(60 * 1000L)
            }
        }
    }

    private fun stopHeartbeat() {
        job?.cancel()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }


    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        AppForegroundState.update(true)
        // Both flags are false on the first onStart, so no hot start is reported then.
        if (hasEnteredForeground && wasBackground) {
            AppLaunchReporter.report(AppLaunchReporter.LAUNCH_TYPE_HOT)
            NotificationPermissionHelper.trackForegroundPermissionStatusIfChanged(
                BaseApplication.instance
            )
            NotificationPermissionHelper.trackGuideStatus(BaseApplication.instance)
        }
        hasEnteredForeground = true
        wasBackground = false

        startHeartbeat()
    }


    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        AppForegroundState.update(false)
        wasBackground = true
        stopHeartbeat()
    }

    fun sendSingleHeartbeat() {
        // Runs once after one second; this job is not stored in job, so onStop does not cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            delay(1000L)
            sendHeartbeat()
        }
    }
}
