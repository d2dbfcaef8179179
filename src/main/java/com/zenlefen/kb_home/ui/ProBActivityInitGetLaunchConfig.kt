/*
 * Reads a LaunchConfigData that is kept as JSON text under the given key in the app's DataStore.
 * It uses one snapshot of the preferences and falls back to def if nothing is stored or Gson
 * throws while decoding.
 */
package com.zenlefen.kb_home.ui

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenlefen.kb_common.bean.LaunchConfigData
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.getAppDataStore
import kotlinx.coroutines.flow.first
import kotlin.reflect.KClass

suspend fun <T> readLaunchConfigPreference(
    context: Context,
    key: String,
    def: T
): T {
    // first() waits for DataStore's current preferences and then ends collection, so this is a
    // one-time read.
    val prefs = context.applicationContext.getAppDataStore().data.first()
    // Dispatch on the requested value type; other types are stored as JSON
    val valueClass: KClass<*> = LaunchConfigData::class
    // Because valueClass is fixed to LaunchConfigData::class, the value is decoded through the
    // JSON branch.
    return when (valueClass) {
        String::class -> (prefs[stringPreferencesKey(key)] ?: def) as T
        Int::class -> (prefs[intPreferencesKey(key)] ?: def) as T
        Boolean::class -> (prefs[booleanPreferencesKey(key)] ?: def) as T
        Float::class -> (prefs[floatPreferencesKey(key)] ?: def) as T
        Long::class -> (prefs[longPreferencesKey(key)] ?: def) as T
        else -> {
            val jsonString = prefs[stringPreferencesKey(key)]
            if (jsonString != null) {
                // Decoding errors are caught, so malformed JSON yields def rather than an
                // exception.
                try {
                    DataStoreUtil.gson.fromJson(jsonString, LaunchConfigData::class.java) as T
                } catch (e: Exception) {
                    def
                }
            } else {
                def
            }
        }
    }
}
