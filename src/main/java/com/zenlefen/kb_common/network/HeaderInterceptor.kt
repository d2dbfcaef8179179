/*
 * Decorates each outgoing OkHttp request with locale, SIM, payment-region, VPN, device, session
 * and app-version headers, then passes it down the chain. Most headers are set with header(),
 * which replaces any value of the same name already on the request; only Authtoken and Timezone
 * keep a caller-supplied value. Failures do not surface as exceptions: a DNS failure or any other
 * exception becomes a synthetic HTTP 200 response whose JSON body carries code 503 or 500. The one
 * exception is a non-DNS failure on an event-stream request, which is rethrown.
 */
package com.zenlefen.kb_common.network

import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.StringUtils
import com.bytedance.applog.AppLog
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.DeviceSimUtil
import com.zenlefen.kb_common.util.LocaleHelper
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.NetworkUtils
import com.zenlefen.kb_common.util.isVpnActive
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException
import java.net.UnknownHostException

class HeaderInterceptor : Interceptor {
    // 创建错误响应体
    private fun createErrorResponseBody(code: Int, message: String): ResponseBody {
        // Builds the body that response parsing reads in place of a server reply: the error code
        // and message go into the JSON, and result is null.
        val json = """
            {
                "code": $code,
                "message": "$message",
                "result": null
            }
        """.trimIndent()
        return json.toResponseBody("application/json".toMediaType())
    }

    /**
     * Skips null or "" values, so the request keeps whatever it already had under that name rather
     * than getting an empty header.
     */
    fun Request.Builder.addHeaderIfNotEmpty(name: String, value: String?): Request.Builder {
        return if (!value.isNullOrEmpty()) {
            header(name, value)
        } else {
            this
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val context = BaseApplication.instance
        val deviceSimUtil = DeviceSimUtil(context)
        // The locale is read once so that X-SYSTEM-REGION and Accept-Language are derived from the
        // same value.
        val currentLocale = LocaleHelper.getSystemLocale()
        val requestBuilder = originalRequest.newBuilder()
            .addHeaderIfNotEmpty("X-SYSTEM-REGION", currentLocale.country)
            // Sim信息
            .addHeaderIfNotEmpty("Sim-Operator-Name", NetworkUtils.getOperatorName(context))
            .addHeaderIfNotEmpty("Sim-Operator-Code", NetworkUtils.getOperatorCode(context))
            .addHeaderIfNotEmpty("Sim-State", deviceSimUtil.getSimDetailedState())
            // 支付地区
            .addHeaderIfNotEmpty(
                "X-PAY-REGION",
                DataStoreUtil.get(
                    context,
                    "pay_region",
                    ""
                ))
            .header("Vpn-On", context.isVpnActive().toString())
            .header("SSID", DataStoreUtil.get(context, "ssid", ""))
        // 火山引擎唯一标识
        val builder = requestBuilder.applyVolcanoDidHeader(AppLog.getDid())
            .header("Device-Model", DeviceUtils.getModel())
            .header(
                "Accept-Language",
                LocaleHelper.matchServerLanguage(locale = currentLocale)
            )
            .header("X-App-Name", "Fantasia")
        // Run after the fixed headers; the lambdas are only invoked when the original request
        // lacks the header, so an explicit token skips the MMKV read.
        builder.applySessionHeaders(
            originalRequest = originalRequest,
            defaultAuthToken = { MmkvStore.getInstance().decodeString("user_token") },
            defaultTimezone = { DateTimeUtils.getCurrentTimeZone() }
        )
            .header("Source-Platform", "Android")
            .header("App-Version", AppUtils.getAppVersionName().replace(".", ""))
            .header("App-Version-Code", AppUtils.getAppVersionCode().toString())
            .header("Device-No", DeviceUtils.getUniqueDeviceId())
            .header("FingerPrint", DeviceUtils.getUniqueDeviceId())
        // Event-stream mode is detected from the caller's own Accept header, and it later decides
        // whether non-DNS failures are rethrown.
        val isSse = originalRequest.headers["Accept"]?.contains("text/event-stream") == true
        // header Accept: text/event-stream
        if (isSse) {
            // OkHttp header names are case-insensitive, so both branches replace any existing
            // Accept value, whatever its casing.
            builder.header("Accept", "text/event-stream")
        } else {
            // 添加Accept头
            builder.header("accept", "application/json, text/plain, */*")
        }
        // build() sits inside the try, so its failures are also turned into synthetic responses.
        return try {
            // 继续请求链
            val request = builder.build()
            chain.proceed(request)
        } catch (e: UnknownHostException) {
            // 无网络
            Response.Builder()
                .request(originalRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(200)  // 手动设置200
                .message(StringUtils.getString(R.string.txt_network_error_check))
                .body(
                    createErrorResponseBody(
                        503,
                        StringUtils.getString(R.string.txt_network_error_check)
                    )
                )
                .build()
        } catch (e: Exception) {
            Log.d("HeaderInterceptor", "onIntercept: ${e.message}$isSse")
            // Streaming callers get the real exception instead of a fake 200 JSON reply, which a
            // stream reader could not parse.
            if (isSse) throw e
            // 其他网络错误
            Response.Builder()
                .request(originalRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(200)  // 手动设置200
                .message(e.message ?: StringUtils.getString(R.string.txt_network_error))
                .body(createErrorResponseBody(500, StringUtils.getString(R.string.txt_network_error)))
                .build()
        }
    }
}

/**
 * Header工具集合
 */

inline fun Request.Builder.applySessionHeaders(
    originalRequest: Request,
    defaultAuthToken: () -> String,
    defaultTimezone: () -> String
): Request.Builder {
    // Checks the original request, not the builder, so a value the caller set explicitly is never
    // overwritten.
    if (originalRequest.header("Authtoken") == null) {
        header("Authtoken", defaultAuthToken())
    }
    if (originalRequest.header("Timezone") == null) {
        header("Timezone", defaultTimezone())
    }
    return this
}

/**
 * 火山引擎明文did请求头，无效值时移除
 */
fun Request.Builder.applyVolcanoDidHeader(did: String?): Request.Builder {
    // Trims the value and rejects blank strings, "-1" and "0"; for example " abc " becomes "abc",
    // while null or "0" leads to removal.
    val value = did?.trim()?.takeIf { it.isNotEmpty() && it != "-1" && it != "0" }
    return if (value == null) {
        // Removal rather than skipping ensures a did header carried over from the original request
        // is not sent with an invalid value.
        removeHeader("did")
    } else {
        header("did", value)
    }
}
