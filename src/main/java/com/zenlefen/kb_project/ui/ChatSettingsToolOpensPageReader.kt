/*
 * Reads one value from the app-wide preferences DataStore under a given key. It falls back to a
 * caller-supplied default when the key has no entry.
 */
package com.zenlefen.kb_project.ui

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.getAppDataStore
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.first

private suspend fun readChatSettingsToolOpensPage(
    context: Context,
    key: String,
    default: Any?
): Any? {
    // Takes only the first emitted snapshot, so the call suspends until preferences load once and
    // does not follow later changes.
    val prefs = context.applicationContext.getAppDataStore().data.first()
    // Primitive types are stored under typed keys; anything else is stored as JSON
    val kClass: KClass<*> = Boolean::class
    when (kClass) {
        String::class -> return prefs[stringPreferencesKey(key)] ?: default
        Int::class -> return prefs[intPreferencesKey(key)] ?: default
        // Because kClass is fixed to Boolean, this is the branch taken. The value is read under a
        // boolean key, so an unset key with default false returns false.
        Boolean::class -> return prefs[booleanPreferencesKey(key)] ?: default
        Float::class -> return prefs[floatPreferencesKey(key)] ?: default
        Long::class -> return prefs[longPreferencesKey(key)] ?: default
    }
    val json = prefs[stringPreferencesKey(key)]
    if (json != null) {
        return try {
            DataStoreUtil.gson.fromJson(json, Boolean::class.javaObjectType)
        } catch (_: Exception) {
            default
        }
    }
    return default
}
