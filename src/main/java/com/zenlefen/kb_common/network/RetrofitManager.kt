/*
 * Holds one lazily built OkHttp client and one cached Retrofit. getService rebuilds the Retrofit
 * whenever baseUrl has changed since the cached one was made.
 */
package com.zenlefen.kb_common.network

import io.nerdythings.okhttp.profiler.OkHttpProfilerInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The shared HTTP client and the Retrofit services of every module.
 */
object RetrofitManager {
    /**
     * The API server, the one setting that every request and stream URL is built from. The start
     * command or a test sets it with -Dkotlinbox.baseUrl=..., or assigns it; services made later use it.
     */
    @JvmStatic
    var baseUrl: String = System.getProperty("kotlinbox.baseUrl") ?: "http://127.0.0.1:8080/"

    /**
     * Built on first use and shared by every Retrofit and stream; the interceptors run in the
     * order they are added.
     */
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(CurlLoggingInterceptor())
            .addInterceptor(OkHttpProfilerInterceptor())
            .build()
    }

    private var retrofit: Retrofit? = null

    @JvmName("okHttpClientOf")
    fun getOkHttpClient(): OkHttpClient = okHttpClient

    /** Built on the base URL as it is now; a changed setting gives a new Retrofit. */
    @Synchronized
    fun <T> getService(service: Class<T>): T {
        // The cached Retrofit is reused only while its base URL string equals baseUrl exactly;
        // Retrofit requires that URL to end in a slash, as the default does. The lock lets only
        // one caller rebuild it.
        val current = retrofit?.takeIf { it.baseUrl().toString() == baseUrl } ?: Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .also { retrofit = it }
        // Each call creates a new service proxy, so a proxy a caller already holds keeps the old
        // base URL.
        return current.create(service)
    }
}
