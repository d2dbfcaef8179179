/*
 * Keeps one process-wide ExoPlayer video cache and a download manager that pre-fetches videos into
 * that cache. The manager's downloaders and the playback data sources from
 * createPlaybackDataSourceFactory both read through a CacheDataSource over the same cache, so
 * bytes fetched ahead of time are reused at playback. initialize must run before the other calls
 * do anything: until then the manager and cache are null, so download calls quietly do nothing and
 * getCache throws. release tears everything down and resets the state, so initialize can build it
 * again.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import android.net.Uri
import android.util.Log

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.zenlefen.kb_common.network.MediaHttpClient

import java.io.File
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object VideoCacheManager {
    private var downloadManager: DownloadManager? = null
    /**
     * Null before initialize and after release; callers outside this object should go through
     * getCache, which turns null into an exception.
     */
    internal var cache: Cache? = null
    private var appContext: Context? = null
    /**
     * Records every listener attached to the manager so that release can detach each one before
     * the manager is released.
     */
    private val listeners = mutableListOf<DownloadManager.Listener>()

    fun initialize(context: Context) {
        // appContext is the guard for a repeated call; release sets it back to null, so calling
        // this after release builds a fresh cache and manager.
        if (appContext != null) return
        
        appContext = context.applicationContext
        // 300 × 1024 × 1024 = 314,572,800 bytes; past this total, the evictor drops the least
        // recently used cached content.
        val cacheSize = 300L * 1024L * 1024L
        val cacheDir = File(appContext!!.cacheDir, "video-cache")
        val evictor = LeastRecentlyUsedCacheEvictor(cacheSize)
        cache = SimpleCache(cacheDir, evictor)

        val databaseProvider = StandaloneDatabaseProvider(appContext!!)

        val downloadIndex = DefaultDownloadIndex(databaseProvider)
        // Downloads go through a cache data source rather than straight to HTTP, so every
        // downloaded byte is written into the shared cache.
        val upstreamFactory = CacheDataSource.Factory()
            .setCache(cache!!)
            .setUpstreamDataSourceFactory(createHttpDataSourceFactory(appContext!!))

        val downloaderFactory = DefaultDownloaderFactory(
            upstreamFactory,
            Executors.newFixedThreadPool(3)
        )
        
        // The executor above has three threads, and at most three downloads run at once.
        downloadManager = DownloadManager(appContext!!, downloadIndex, downloaderFactory).apply {
            setMaxParallelDownloads(3)
            
            addListener(object : DownloadManager.Listener {
                override fun onDownloadChanged(
                    downloadManager: DownloadManager,
                    download: Download,
                    finalException: Exception?
                ) {
                    val resourceId = download.request.id
                    when (download.state) {
                        Download.STATE_DOWNLOADING -> {
                            // An unknown length (not positive) shows 0; for example, 25 MB of 100
                            // MB gives 25.0, printed as "25.00".
                            val progress = if (download.contentLength > 0) {
                                (download.bytesDownloaded * 100f / download.contentLength)
                            } else 0f
                            val progressStr = String.format("%.2f", progress)
                            Log.d("VideoCache", "下载中: $resourceId, 进度: $progressStr%")
                        }
                        Download.STATE_COMPLETED -> {
                            Log.d("VideoCache", "下载完成: $resourceId")
                        }
                        Download.STATE_FAILED -> {
                            Log.e("VideoCache", "下载失败: $resourceId, 错误: ${finalException?.message}")
                        }
                        else -> { }
                    }
                }
            }.also { listeners.add(it) })
            
            // Restarts any downloads that the persisted index still holds from an earlier session.
            resumeDownloads()
        }
        
        Log.d("VideoCache", "VideoCacheManager 初始化完成")
    }
    
    fun getCache(): Cache {
        return cache ?: throw IllegalStateException("VideoCacheManager 未初始化")
    }
    
    /**
     * 预下载单个视频
     */
    fun cacheVideo(url: String, cacheKey: String = url) {
        // 检查是否已缓存
        if (isVideoCached(cacheKey)) {
            Log.d("VideoCache", "视频已缓存: $url")
            return
        }
        
        // 检查是否正在下载
        if (isVideoDownloading(cacheKey)) {
            Log.d("VideoCache", "视频正在下载中: $url")
            return
        }
        
        // The request id is the cache key, so isVideoCached and isVideoDownloading find this
        // download by the same key. A custom cache key is set only when it differs from the URL.
        val request = DownloadRequest.Builder(cacheKey, Uri.parse(url))
            .setData(url.toByteArray())
            .apply {
                // 如果提供了自定义key，使用它作为cacheKey
                if (cacheKey != url) {
                    setCustomCacheKey(cacheKey)
                }
            }
            .build()
        // Before initialize, the manager is null and the request is dropped, although the log line
        // below still runs.
        downloadManager?.addDownload(request)
        
        Log.d("VideoCache", "添加下载任务: $url")
    }
    
    /**
     * 批量预下载视频（带并发控制）
     */
    fun cacheVideoList(urls: List<String>, maxConcurrent: Int = 3) {
        // Each call creates its own pool. shutdown lets the tasks already submitted finish but
        // accepts no new ones, and this method returns without waiting for them.
        Executors.newFixedThreadPool(maxConcurrent).apply {
            urls.forEach { url ->
                submit {
                    try {
                        if(StringUtil.isValidString(url)) {
                            cacheVideo(url)
                        }
                    } catch (e: Exception) {
                        Log.e("VideoCache", "缓存视频失败: $url, 错误: ${e.message}")
                    }
                }
            }
            shutdown()
        }
    }
    
    /**
     * 检查视频是否已完全缓存
     */
    fun isVideoCached(url: String): Boolean {
        // getDownload returns null for an id that was never added, which yields false.
        val download = downloadManager?.downloadIndex?.getDownload(url)
        return download?.state == Download.STATE_COMPLETED
    }
    
    /**
     * 检查视频是否正在下载
     */
    fun isVideoDownloading(url: String): Boolean {
        val download = downloadManager?.downloadIndex?.getDownload(url)
        // Queued downloads count as in progress, so cacheVideo will not add them a second time.
        return download?.state == Download.STATE_DOWNLOADING || 
               download?.state == Download.STATE_QUEUED
    }
    
    /**
     * 添加监听器
     */
    fun addListener(listener: DownloadManager.Listener) {
        // The listener is recorded even when no manager exists yet; in that case it is not
        // attached to anything.
        downloadManager?.addListener(listener)
        listeners.add(listener)
    }
    
    /**
     * 移除监听器
     */
    fun removeListener(listener: DownloadManager.Listener) {
        downloadManager?.removeListener(listener)
        listeners.remove(listener)
    }
    
    /**
     * 释放资源
     */
    fun release() {
        try {
            // Each removal is caught separately, so one failure does not skip the remaining
            // listeners.
            listeners.forEach { 
                try {
                    downloadManager?.removeListener(it)
                } catch (e: Exception) {
                    Log.w("VideoCache", "移除监听器失败: ${e.message}")
                }
            }
            listeners.clear()
            downloadManager?.release()
            cache?.release()
        } catch (e: Exception) {
            Log.w("VideoCache", "释放缓存异常: ${e.message}")
        }
        // These are cleared outside the try block, so they are reset even if a release call above
        // threw.
        downloadManager = null
        cache = null
        appContext = null
        Log.d("VideoCache", "缓存已释放")
    }

    /**
     * Playback reads cached spans from the shared cache and fetches the rest over HTTP; getCache
     * throws if initialize has not run.
     */
    fun createPlaybackDataSourceFactory(context: Context): DataSource.Factory {
        return CacheDataSource.Factory()
            .setCache(getCache())
            .setUpstreamDataSourceFactory(createHttpDataSourceFactory(context.applicationContext))
    }

    suspend fun removeCachedResource(cacheKey: String): Boolean {
        if (cacheKey.isBlank()) return false

        return withContext(Dispatchers.IO) {
            // getCache throws when the cache is not initialized; runCatching maps that, and any
            // removal error, to false.
            runCatching {
                getCache().removeResource(cacheKey)
            }.map { true }
                .getOrElse {
                    Log.w("VideoCache", "清理损坏视频缓存失败: ${it.message}")
                    false
                }
        }
    }

    /**
     * True when an UnrecognizedInputFormatException appears anywhere in the error's cause chain.
     */
    fun isInvalidCachedMediaError(error: Throwable): Boolean {
        return hasCauseOfType(error, UnrecognizedInputFormatException::class.java)
    }

    private fun createHttpDataSourceFactory(context: Context): DataSource.Factory {
        return OkHttpDataSource.Factory(MediaHttpClient.client)
            .setUserAgent(Util.getUserAgent(context, context.packageName))
    }

    internal fun hasCauseOfType(
        error: Throwable,
        targetType: Class<out Throwable>
    ): Boolean {
        // For example, a playback error whose cause is an UnrecognizedInputFormatException matches
        // on the second step; reaching a null cause returns false.
        var current: Throwable? = error
        while (current != null) {
            if (targetType.isInstance(current)) {
                return true
            }
            current = current.cause
        }
        return false
    }
}
