/*
 * Reads one value from the app's preferences DataStore by taking the first snapshot of its data
 * flow, then returns either the stored value or the given default.
 */
package com.zenlefen.kb_project.ui

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.appDataStore
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.first

internal suspend fun readChatPreference(
    context: Context,
    key: String,
    default: Any?
): Any? = context.applicationContext
    .appDataStore
    .data
    .first()
    .let { preferences ->
        // 读取的值类型固定为 Boolean
        val type: KClass<*> = Boolean::class
        // Because type is Boolean::class, the lookup goes through booleanPreferencesKey; for a
        // missing key the default is returned unchanged, so a caller that passes null gets null.
        when (type) {
            String::class -> preferences[stringPreferencesKey(key)] ?: default
            Int::class -> preferences[intPreferencesKey(key)] ?: default
            Boolean::class -> preferences[booleanPreferencesKey(key)] ?: default
            Float::class -> preferences[floatPreferencesKey(key)] ?: default
            Long::class -> preferences[longPreferencesKey(key)] ?: default
            else -> {
                // Stored JSON is parsed with the shared Gson into Boolean; a parse exception or an
                // absent key falls back to default.
                val json = preferences[stringPreferencesKey(key)]
                if (json != null) {
                    try {
                        DataStoreUtil.gson.fromJson(
                            json,
                            Boolean::class.java
                        )
                    } catch (e: Exception) {
                        default
                    }
                } else {
                    default
                }
            }
        }
    }
