/*
 * Returns the raw string stored under the given key in the app's DataStore, or def when the key
 * has no value. It reads one snapshot of the preferences.
 */
package com.zenlefen.kb_home.ui

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.getAppDataStore
import kotlinx.coroutines.flow.first
import kotlin.reflect.KClass

suspend fun <T> readStringListPreference(
    context: Context,
    key: String,
    def: T
): T {
    // first() suspends for the current preferences and stops collecting, so the caller never sees
    // later updates.
    val prefs = context.applicationContext.getAppDataStore().data.first()
    // Dispatch on the requested value type; other types are stored as JSON
    val valueClass: KClass<*> = String::class
    // valueClass is String::class, so the first branch matches and the stored string is returned
    // without JSON decoding.
    return when (valueClass) {
        // The cast to T is unchecked, so T must be a type that both a stored String and def can be
        // assigned to.
        String::class -> (prefs[stringPreferencesKey(key)] ?: def) as T
        Int::class -> (prefs[intPreferencesKey(key)] ?: def) as T
        Boolean::class -> (prefs[booleanPreferencesKey(key)] ?: def) as T
        Float::class -> (prefs[floatPreferencesKey(key)] ?: def) as T
        Long::class -> (prefs[longPreferencesKey(key)] ?: def) as T
        else -> {
            val jsonString = prefs[stringPreferencesKey(key)]
            if (jsonString != null) {
                try {
                    DataStoreUtil.gson.fromJson(jsonString, String::class.java) as T
                } catch (e: Exception) {
                    def
                }
            } else {
                def
            }
        }
    }
}
