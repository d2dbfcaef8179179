/*
 * Provides connectivity and SIM operator lookups that return false or an empty string instead of
 * throwing. isNetworkSafe runs the private connectivity check on the IO dispatcher and turns a
 * null context or any exception into false. The operator helpers first check for the telephony
 * feature, then read the SIM values inside try/catch blocks. The operator name is URL-encoded as
 * UTF-8 before it is returned.
 */
package com.zenlefen.kb_common.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NetworkUtils {

    /**
     * 网络可用性检查
     */
    @SuppressLint("MissingPermission")
    private fun isNetworkAvailableInternal(context: Context): Boolean {
        // If any step fails (no ConnectivityManager, no active network, or no capabilities for
        // it), the check returns false.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false

        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val netWorkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // The result depends only on the INTERNET capability of the currently active network.
        return netWorkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * 获取运营商代码
     */
    fun getOperatorCode(context: Context): String {
        // On devices without telephony, the method returns an empty string before any
        // TelephonyManager lookup.
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            return ""
        }
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            // A missing manager, a null operator code or an empty operator code all produce "".
            telephonyManager?.simOperator?.takeIf { it.isNotEmpty() } ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 获取运营商名称
     */
    fun getOperatorName(context: Context): String {
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            return ""
        }
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val operatorName = telephonyManager?.simOperatorName

            if (!operatorName.isNullOrEmpty()) {
                // URLEncoder turns spaces into "+", so an operator name "A B" is returned as
                // "A+B".
                URLEncoder.encode(operatorName, "UTF-8")
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 安全检查网络可用性
     * 使用 Dispatchers.IO 避免在主线程执行 IO 操作
     */
    suspend fun isNetworkSafe(context: Context?): Boolean {
        // A null context returns false at once, without switching dispatcher.
        return if (context != null) {
            withContext(Dispatchers.IO) {
                try {
                    isNetworkAvailableInternal(context)
                } catch (e: Exception) {
                    false
                }
            }
        } else {
            false
        }
    }
}
