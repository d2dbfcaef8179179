/*
 * Reads a LanguageConfig that is stored as a JSON string under the given key in the app's
 * DataStore. It takes a single snapshot of the preferences and returns def when the key has no
 * value or Gson throws while parsing.
 */
package com.zenlefen.kb_home.ui

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenlefen.kb_common.bean.LanguageConfig
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.getAppDataStore
import kotlinx.coroutines.flow.first
import kotlin.reflect.KClass

suspend fun <T> readLanguageConfigPreference(
    context: Context,
    key: String,
    def: T
): T {
    // first() suspends until DataStore emits its current preferences and then stops collecting, so
    // later edits are not seen.
    val prefs = context.applicationContext.getAppDataStore().data.first()
    // Dispatch on the requested value type; other types are stored as JSON
    val valueClass: KClass<*> = LanguageConfig::class
    // valueClass is LanguageConfig::class, so the result comes from the JSON branch below.
    return when (valueClass) {
        String::class -> (prefs[stringPreferencesKey(key)] ?: def) as T
        Int::class -> (prefs[intPreferencesKey(key)] ?: def) as T
        Boolean::class -> (prefs[booleanPreferencesKey(key)] ?: def) as T
        Float::class -> (prefs[floatPreferencesKey(key)] ?: def) as T
        Long::class -> (prefs[longPreferencesKey(key)] ?: def) as T
        else -> {
            val jsonString = prefs[stringPreferencesKey(key)]
            if (jsonString != null) {
                // Any parse exception is swallowed, and the caller gets def instead.
                try {
                    DataStoreUtil.gson.fromJson(jsonString, LanguageConfig::class.java) as T
                } catch (e: Exception) {
                    def
                }
            } else {
                def
            }
        }
    }
}
