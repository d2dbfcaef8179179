/*
 * Returns the system launch config by checking DataStoreUtil's memory cache and, on a miss,
 * blocking the caller while it reads the app DataStore and parses the JSON under "system_launch".
 * Absent or malformed JSON yields a new LaunchConfigData.
 */
package com.zenlefen.kb_home.ui

import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenlefen.kb_common.bean.LaunchConfigData
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.getAppDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

// 先读内存缓存；未命中时从 DataStore 读取 JSON 并解析，再写回内存缓存
internal fun ProComposeActivity.systemLaunchConfig(): LaunchConfigData {
    val key = "system_launch"
    val default = LaunchConfigData()
    return DataStoreUtil.memoryCache.get(key) as LaunchConfigData?
        ?: (runBlocking<Any?> {
            val preferences = getAppDataStore(applicationContext).data.first()
            val json = preferences[stringPreferencesKey(key)]
            if (json != null) {
                try {
                    DataStoreUtil.gson.fromJson(json, LaunchConfigData::class.java)
                } catch (e: Exception) {
                    default
                }
            } else {
                default
            }
        }
            as LaunchConfigData).also{
            // The default is cached too, so a missing key is then served from memory, not re-read
            // from DataStore, while the entry stays cached.
            DataStoreUtil.memoryCache.put(key, it)
        }

}
