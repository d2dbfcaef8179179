/*
 * Sends analytics events and user-profile properties to the AppLog SDK. The Map overload of
 * trackEvent turns each value into a string, puts them in a Bundle and hands off to the Bundle
 * overload. That overload builds a fresh Bundle, fills in the common fields first and then copies
 * in the caller's params. The profile methods copy a map into a JSONObject and call profileSet or
 * profileSetOnce.
 */
package com.zenlefen.kb_common.util

import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.bytedance.applog.AppLog
import com.zenlefen.kb_common.base.BaseApplication
import java.util.Locale
import org.json.JSONObject

object AppLogUtils {
    /**
     * Reads MMKV and DataStore on every call, so each event carries the values current at send
     * time rather than values cached at startup.
     */
    private fun injectCommonParams(bundle: Bundle) {
        val uidBase = MmkvStore.getInstance().getString("user_id")
        // If user_id is "123" and ssid is "abc", this gives "123abc"; a missing user_id leaves
        // only the ssid.
        bundle.putString("userId", analyticsUserId(uidBase))
        bundle.putString("app_version", AppUtils.getAppVersionName())
        bundle.putString("os", "android")
        val language = Locale.getDefault().language
        bundle.putString("language", language)
        bundle.putString("country", GlobalState.getCurrentCountry())
        bundle.putString("device_id",DeviceUtils.getAndroidID())
    }

    /**
     * 埋点/Profile 上报用的用户 ID：基础 user_id 直接拼接 DataStore 里的 ssid（无字段时为空）。
     */
    fun analyticsUserId(userId: String?): String =
        userId.orEmpty() + DataStoreUtil.get(BaseApplication.instance, "ssid", "")

    /**
     * 更新用户属性
     */
    fun syncUserProfile(properties: Map<String, Any>) {
        // An empty map returns early, so no SDK call is made.
        if (properties.isNullOrEmpty()) return

        val jsonObject = JSONObject()
        properties.forEach { (key, value) ->
            jsonObject.put(key, value)
        }
        AppLog.profileSet(jsonObject)
    }

    /**
     * 更新“一次性”或“首次”属性
     * 如果属性已存在于服务器端，则不会覆盖旧值
     */
    fun syncUserProfileOnce(properties: Map<String, Any>) {
        if (properties.isNullOrEmpty()) return

        val jsonObject = JSONObject()
        properties.forEach { (key, value) ->
            jsonObject.put(key, value)
        }
        AppLog.profileSetOnce(jsonObject)
    }

    fun trackEvent(eventName: String, params: Bundle? = null) {
        val bundle = Bundle()
        // The common fields go in before putAll, so a caller key with the same name, such as
        // "language", replaces the common value.
        injectCommonParams(bundle)

        params?.let { userParams ->
            bundle.putAll(userParams)
        }
        AppLog.onEventV3(eventName, bundle)
    }

    fun trackEvent(eventName: String, params: Map<String, Any>?) {
        val bundle = Bundle()
        // Values are sent as text, so 3 becomes "3"; a null map sends only the common fields.
        params?.forEach { (key, value) ->
            bundle.putString(key, value.toString())
        }
        trackEvent(eventName, bundle)
    }
}
