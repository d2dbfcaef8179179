/*
 * Reads one typed value from the app DataStore using a single preferences snapshot. The reified
 * type picks the key kind: String, Int, Boolean, Float and Long use matching typed keys, and any
 * other type is read as a JSON string and decoded with Gson.
 */
package com.zenlefen.kb_user.ui

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.getAppDataStore
import kotlinx.coroutines.flow.first

/**
 * DataStore preference reader.
 *
 * Reads [key] from the app DataStore; returns [default] when the value is missing
 * or its JSON cannot be parsed.
 */
internal suspend inline fun <reified T : Any> getPreferenceValue(
    context: Context,
    key: String,
    default: T?
): T? {
    val appCtx = context.applicationContext
    // first() suspends for one emitted snapshot and then stops collecting, so later changes are
    // not observed.
    val prefs = appCtx.getAppDataStore().data.first()
    val result = when (T::class) {
        String::class -> prefs[stringPreferencesKey(key)] ?: default
        Int::class -> prefs[intPreferencesKey(key)] ?: default
        Boolean::class -> prefs[booleanPreferencesKey(key)] ?: default
        Float::class -> prefs[floatPreferencesKey(key)] ?: default
        Long::class -> prefs[longPreferencesKey(key)] ?: default
        else -> {
            // For example, a data class T is stored as JSON under a string key with the same name.
            val json = prefs[stringPreferencesKey(key)]
            if (json != null) {
                try {
                    DataStoreUtil.gson.fromJson(json, T::class.java)
                } catch (e: Exception) {
                    // Malformed JSON or a type mismatch falls back to the default.
                    default
                }
            } else default
        }
    }
    // The when yields Any?, so it is cast back to T?.
    return result as T?
}
