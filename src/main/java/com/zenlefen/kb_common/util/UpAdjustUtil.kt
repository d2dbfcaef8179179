/*
 * Sends fire-and-forget reports of named events through the common repository on an IO coroutine.
 * Each call returns at once, and any exception is logged and dropped, so callers never see whether
 * the report succeeded. The parameter map is built in a fixed order: fixed keys first, then common
 * parameters, then caller extras. Because map += overwrites existing keys, later sources replace
 * earlier ones.
 */
package com.zenlefen.kb_common.util

import com.blankj.utilcode.util.LogUtils
import com.zenlefen.kb_common.network.RepoHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UpAdjustUtil {

    /**
     * 上报关键事件
     * @param eventName 事件名称
     */
    fun upAdjust(
        eventName: String,
        extraParams: Map<String, String> = emptyMap()
    ) {
        // A new scope is created per call and is not tied to any lifecycle, so the report can
        // outlive the calling screen.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // If no id is stored, orEmpty sends an empty string rather than skipping the key.
                val adjustId = MmkvStore.getInstance().getString("important_adjust_id").orEmpty()
                val params = mutableMapOf<String, String>(
                    "environment" to "production",
                    "event_name" to eventName,
                    "adjust_id" to adjustId,
                    "launch_id" to GlobalState.launchId
                )
                params += getCommonParams() // 通用参数
                // Extras can also overwrite fixed keys such as event_name or environment.
                params += extraParams         // 可选的自定义参数（放最后可以覆盖）

                RepoHelper.getCommonRepo().reportAdjust(params)
            } catch (e: Exception) {
                LogUtils.e("upAdjust failed: ${e.message}")
            }
        }
    }

    fun upError(
        eventName: String,
        extraParams: Map<String, String> = emptyMap()
    ) {
        // This uses the same pattern as upAdjust, but only event_name precedes the common and
        // extra parameters.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val params = mutableMapOf<String, String>(
                    "event_name" to eventName,
                )
                params += getCommonParams() // 通用参数
                params += extraParams         // 可选的自定义参数（放最后可以覆盖）

                RepoHelper.getCommonRepo().upError(params)
            } catch (e: Exception) {
                LogUtils.e("upAdjust failed: ${e.message}")
            }
        }
    }
}
