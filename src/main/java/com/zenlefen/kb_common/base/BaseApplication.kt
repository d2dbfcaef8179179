/*
 * Publishes itself through a static instance and creates the ActivityCollector in onCreate, so
 * both can only be used after onCreate has run. It also sets up the video cache manager and
 * releases it again in onTerminate.
 */
package com.zenlefen.kb_common.base

import android.app.Application

import com.zenlefen.kb_common.util.VideoCacheManager

open class BaseApplication : Application() {
    companion object {
        lateinit var instance: BaseApplication
            private set
    }

    lateinit var activityCollector: ActivityCollector
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        activityCollector = ActivityCollector(this)
            
        // 初始化视频缓存管理器
        VideoCacheManager.initialize(this)
    }
    
    override fun onTerminate() {
        super.onTerminate()
        // 释放视频缓存资源
        VideoCacheManager.release()
    }
}
