/*
 * Lazily derives, from the shared Retrofit client, a client that follows HTTP and HTTPS redirects
 * and lacks the header, profiler and curl logging interceptors.
 */
package com.zenlefen.kb_common.network

import io.nerdythings.okhttp.profiler.OkHttpProfilerInterceptor
import okhttp3.OkHttpClient

object MediaHttpClient {

    val client: OkHttpClient by lazy {
        // newBuilder keeps the base client's connection pool and dispatcher.
        val builder = RetrofitManager.okHttpClient
            .newBuilder()
            .followRedirects(true)
            .followSslRedirects(true)

        // 移除请求头与日志拦截器
        builder.interceptors().removeAll { interceptor ->
            interceptor is HeaderInterceptor ||
                    interceptor is OkHttpProfilerInterceptor ||
                    interceptor is CurlLoggingInterceptor
        }

        builder.build()
    }
}
