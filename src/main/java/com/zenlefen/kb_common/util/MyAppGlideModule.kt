/*
 * Routes Glide's network image loads (GlideUrl to InputStream) through its own OkHttp client,
 * which has 30-second connect and read timeouts and retries on connection failure. An interceptor
 * watches each request. It reports non-successful HTTP responses and thrown exceptions through
 * reportGlideError, which sends an "image_error" event to UpAdjustUtil. A shared counter in
 * GlobalState caps how many reports are sent.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import com.bumptech.glide.load.model.GlideUrl

class MyAppGlideModule : AppGlideModule() {
    /**
     * Returning false stops Glide from scanning the manifest for other module declarations, so
     * only the setup in this class is applied.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        //当加载一个 GlideUrl (网络图片) 时，使用 Glide 的 OkHttp 集成库 (OkHttpUrlLoader) 来处理。
        //自定义 OkHttpClient：你可以在这里创建并配置自己的 OkHttpClient（例如，添加拦截器、日志、设置超时时间）
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            // 添加拦截器监听请求结果
            .addInterceptor(Interceptor { chain ->
                val request = chain.request()
                // The URL is read before the request proceeds, so the success branch and the
                // exception branch report the same address.
                val url = request.url.toString()
                
                try {
                    val response = chain.proceed(request)
                    // An unsuccessful response is only reported, never changed. Glide still
                    // receives it and handles the failure itself.
                    if (!response.isSuccessful) {
                        // HTTP 错误（如 404, 500）
                        val msg = try {
                            // 尝试读取错误响应体（注意：如果 body 是流式的，peek 可能无效）
                            response.peekBody(1024).string()
                        } catch (e: Exception) {
                            ""
                        }
                        // The type is built from the status code, so a 404 is reported as
                        // "HTTP_404" and a 500 as "HTTP_500".
                        reportGlideError(url, "HTTP_${response.code}", "ServerMsg: $msg")
                    }
                    response
                } catch (e: Exception) {
                    // 网络异常（如超时、DNS失败）
                    reportGlideError(url, e.javaClass.name, "Exception: ${e.message}")
                    // The exception is rethrown after reporting so that Glide still sees the load
                    // fail.
                    throw e
                }
            })
            .build()

        // 为 GlideUrl.class 注册一个新的 ModelLoader.Factory。
        // 当 Glide 接收到一个 GlideUrl 类型的模型时(网络图片)，它会使用我们提供的这个 Factory（工厂）来创建对应的加载器。
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(okHttpClient)
        )
    }

    private fun reportGlideError(url: String, type: String, msg: String) {
        // 限制上报次数：仅记录前 5 次错误
        if (GlobalState.upImageError <= 4) {
            // A report is sent only while the counter is at most 4, and the counter goes up only
            // after a report is sent. Once it reaches 5, no further image errors are reported.
            val map = mapOf(
                 "url" to url,
                 "type" to type,
                 "msg" to msg
             )
             UpAdjustUtil.upError("image_error", map)
             GlobalState.upImageError++
        }
    }
}
