/*
 * Reads one String from the app-wide preferences DataStore and falls back to the caller's default
 * when the key has no value. One snapshot of the stored data is taken, and a when over value types
 * picks the typed key to read.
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
import kotlinx.coroutines.flow.first

internal suspend fun readPreferenceString(
    context: Context,
    key: String,
    defaultValue: String
): String {
    val dataStore = context.applicationContext.getAppDataStore()
    // first() waits for the current stored preferences and then cancels collection, so this is a
    // one-off read, not a live subscription.
    val preferences = dataStore.data.first()

    // Picks the preference key type from the requested value type; other types are stored as JSON
    return when (String::class) {
        String::class -> preferences[stringPreferencesKey(key)] ?: defaultValue
        Int::class -> preferences[intPreferencesKey(key)] ?: defaultValue
        Boolean::class -> preferences[booleanPreferencesKey(key)] ?: defaultValue
        Float::class -> preferences[floatPreferencesKey(key)] ?: defaultValue
        Long::class -> preferences[longPreferencesKey(key)] ?: defaultValue
        else -> {
            // With no stored entry, this returns the default. Invalid JSON is caught below and
            // also falls back to the default.
            val jsonValue = preferences[stringPreferencesKey(key)] ?: return defaultValue
            try {
                DataStoreUtil.gson.fromJson(jsonValue, String::class.java)
            } catch (e: Exception) {
                defaultValue
            }
        }
    } as String
}
