/*
 * Returns the language config by trying DataStoreUtil's memory cache first, then reading a JSON
 * string stored under the same key in the app DataStore. Missing or unparsable JSON falls back to
 * a new LanguageConfig, and whichever value is returned is put in the cache.
 */
package com.zenlefen.kb_home.ui

import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenlefen.kb_common.bean.LanguageConfig
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.getAppDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

// 先读内存缓存；未命中时从 DataStore 读取 JSON 并解析，再写回内存缓存
internal fun ProComposeActivity.cachedLanguageConfig(): LanguageConfig {
    val key = "language_config_list"
    val default = LanguageConfig()
    return DataStoreUtil.memoryCache.get(key) as LanguageConfig?
        ?: (runBlocking<Any?> {
            val preferences = getAppDataStore(applicationContext).data.first()
            val json = preferences[stringPreferencesKey(key)]
            if (json != null) {
                try {
                    DataStoreUtil.gson.fromJson(json, LanguageConfig::class.java)
                } catch (e: Exception) {
                    default
                }
            } else {
                default
            }
        }
            as LanguageConfig).also {
            DataStoreUtil.memoryCache.put(key, it)
        }
}
