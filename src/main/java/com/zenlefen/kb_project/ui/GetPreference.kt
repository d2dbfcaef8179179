/*
 * Reads one value from the app's DataStore preferences a single time. The reified type T picks the
 * typed key, and default is returned when the key is absent. Types other than String, Int,
 * Boolean, Float and Long are read from a string key as JSON and parsed with the shared Gson
 * instance.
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

private suspend inline fun <reified T : Any> getPreference(
    context: Context, key: String, default: T?
): Any? {
    // first() suspends until the current snapshot arrives; later changes are not observed.
    val preferences = getAppDataStore(context.applicationContext).data.first()
    return when (T::class) {
        String::class -> preferences[stringPreferencesKey(key)] ?: default
        Int::class -> preferences[intPreferencesKey(key)]  ?: default
        Boolean::class -> preferences[booleanPreferencesKey(key)]  ?: default
        Float::class -> preferences[floatPreferencesKey(key)]  ?: default
        Long::class -> preferences[longPreferencesKey(key)]  ?: default
        else -> {
            //其它类型采用json转
            preferences[stringPreferencesKey(key)].let {
                // A missing key and a string that fails to parse both give default, so a malformed
                // JSON value never throws here.
                if (it == null) default else try{
                    DataStoreUtil.gson.fromJson(it, T::class.javaObjectType)
                }catch (e: Exception){
                    //转失败按默认配置
                    default
                }
            }
        }
    }
}
