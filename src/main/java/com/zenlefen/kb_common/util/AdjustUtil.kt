/*
 * Sends one analytics event to both Adjust and Firebase Analytics, with common device and user
 * fields merged into the caller's parameters. The same merged map feeds the Adjust callback
 * parameters, a Firebase bundle with truncated keys and values, and a breadcrumb store. The
 * Firebase event name is found by searching the string resources for a text equal to the event
 * token. Any exception is logged and swallowed, so tracking never throws to the caller.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.base.BaseApplication
import java.util.Locale

/** The same, with the event token as receiver: "token".adjustTrackEvent(mapOf(...)). */
@JvmName("adjustTrackEventOf")
fun String.adjustTrackEvent(params: Map<String, Any>? = null) = adjustTrackEvent(this, params)

/**
 * If the caller's parameters repeat a common key, they replace its value, and the key keeps its
 * original position in the linked map.
 */
fun adjustTrackEvent(eventToken: String, parameters: Map<String, Any>? = null) {
    try {
        val context = BaseApplication.instance
        val firebaseAnalytics = FirebaseAnalytics.getInstance(BaseApplication.instance)
        val event = AdjustEvent(eventToken)
        val resolvedParameters = linkedMapOf<String, Any>()

        // 添加公共参数
        resolvedParameters.putAll(getCommonParams())
        parameters?.let { resolvedParameters.putAll(it) }

        for ((key, value) in resolvedParameters) {
            // Lists are sent only when non-empty and all strings, joined by commas, so
            // listOf("a","b") becomes "a,b"; empty or mixed lists are dropped, and other values
            // use toString.
            when (value) {
                is String -> event.addCallbackParameter(key, value)
                is List<*> -> {
                    if (value.isNotEmpty() && value.all { it is String }) {
                        event.addCallbackParameter(
                            key,
                            value.joinToString(",")
                        )
                    }
                }
                else -> event.addCallbackParameter(key, value.toString())
            }
        }
        // Adjust is sent first, so a failure in the Firebase part below leaves the Adjust event
        // already sent.
        Adjust.trackEvent(event)

        // 将事件同步到 Firebase Analytics
        val bundle = Bundle()
        for ((key, value) in resolvedParameters) {
            // Keys are cut to 40 characters and values to 100, so keys that share their first 40
            // characters end up as one bundle entry, and the later one wins.
            val safeKey = key.take(40) // Firebase key max length
            when (value) {
                is String -> bundle.putString(safeKey, value.take(100)) // Firebase value max length
                is List<*> -> {
                    if (value.isNotEmpty() && value.all { it is String }) {
                        bundle.putString(safeKey, value.joinToString(",").take(100))
                    }
                }
                else -> bundle.putString(safeKey, value.toString().take(100))
            }
        }
        // Falls back to the raw token when no string resource has that text.
        var resolvedEventName = eventToken
        try {
            findStringKeyByValue(context, eventToken)?.let { resolvedEventName = it }
        } catch (_: Exception) {
        }
        CrashlyticsBreadcrumbStore.record(resolvedEventName, resolvedParameters)
        firebaseAnalytics.logEvent(resolvedEventName, bundle)
    } catch (e: Exception) {
        Log.e("AdjustTracker", "Failed to track event: ${e.message}")
    }
}
/**
 * Reads every R.string field by reflection and loads each text, so the cost grows with the
 * resource count on every event. It returns the first matching field name; an exception ends the
 * scan and yields null.
 */
fun findStringKeyByValue(context: Context, value: String): String? {
    try {
        // 通过反射获取 R.string 类的所有字段
        val fields = R.string::class.java.declaredFields
        for (field in fields) {
            val stringId = field.getInt(null) // 获取字段值 (资源 ID)
            val stringValue = context.getString(stringId) // 根据资源 ID 获取字符串内容
            if (stringValue == value) { // 如果内容相同，返回键名
                return field.name
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null // 未找到匹配的键
}
/**
 * 用于获取 Adjust 的公共参数
 *
 * @return 包含公共参数的 Map
 */
@Synchronized
fun getCommonParams(): Map<String, String> {
    return mapOf(
        "app_version" to AppUtils.getAppVersionName(),
        "os" to "android",
        "language" to Locale.getDefault().language,
        "country" to GlobalState.currentCountry,
        "device_id" to DeviceUtils.getAndroidID(), // 获取设备 ID
        "userId" to MmkvStore.getInstance().getString("user_id")
    )
}
