/*
 * Reads the launch configuration from the app preferences DataStore. The configuration is stored
 * as a JSON string and parsed with the shared Gson instance into LaunchConfigData. The default is
 * returned when the key is missing or parsing fails.
 */
package com.zenlefen.kb_project.ui

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenlefen.kb_common.bean.LaunchConfigData
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.getAppDataStore
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.first

private suspend fun readLaunchConfigData(
    context: Context,
    key: String,
    default: Any?
): Any? {
    val prefs = context.applicationContext.getAppDataStore().data.first()
    // Primitive types are stored under typed keys; anything else is stored as JSON
    val kClass: KClass<*> = LaunchConfigData::class
    // LaunchConfigData matches none of these primitive classes, so control always falls through to
    // the JSON path below.
    when (kClass) {
        String::class -> return prefs[stringPreferencesKey(key)] ?: default
        Int::class -> return prefs[intPreferencesKey(key)] ?: default
        Boolean::class -> return prefs[booleanPreferencesKey(key)] ?: default
        Float::class -> return prefs[floatPreferencesKey(key)] ?: default
        Long::class -> return prefs[longPreferencesKey(key)] ?: default
    }
    val json = prefs[stringPreferencesKey(key)]
    return if (json != null) {
        try {
            // Any exception thrown while Gson parses the stored text is caught and becomes
            // default, so corrupt stored data does not reach the caller as an error.
            DataStoreUtil.gson.fromJson(json, LaunchConfigData::class.java)
        } catch (e: Exception) {
            default
        }
    } else {
        default
    }
}
