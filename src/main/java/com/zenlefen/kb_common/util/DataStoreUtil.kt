/*
 * Keeps typed settings in a Preferences DataStore behind an in-memory cache. Writes update the
 * cache and the removed or cleared markers at once, then queue the disk edit on one serial IO
 * coroutine, so callers do not wait. get checks the cache and those markers before it blocks on a
 * disk read. Types other than String, Int, Boolean, Float and Long are stored as Gson JSON
 * strings.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

object DataStoreUtil {

    @PublishedApi
    internal val gson by lazy { Gson() }

    /**
     * ConcurrentHashMap rejects null values, which is why get removes the entry rather than
     * storing null.
     */
    @PublishedApi
    internal val memoryCache: MutableMap<String, Any> = ConcurrentHashMap()

    /**
     * Keys removed this session, and whether the store was cleared: their disk value may not be
     * deleted yet, so get answers the default instead of reading it back.
     */
    @PublishedApi
    internal val removedKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Nothing here resets it, so after clear every key not put again answers its default for the
     * life of the process.
     */
    @PublishedApi
    @Volatile
    internal var cleared = false

    /**
     * With SupervisorJob, a failed write does not cancel the other queued writes. One thread
     * hands the writes to the store in call order, so the last one made is the one kept.
     */
    private val writeScope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))

    inline fun <reified T> get(context: Context, key: String, default: T): T {
        @Suppress("UNCHECKED_CAST")
        memoryCache[key]?.let { return it as T }
        if (cleared || key in removedKeys) return default
        // runBlocking blocks the calling thread until first() yields one snapshot of the store.
        val anyResult: Any? = runBlocking {
            val prefs = context.applicationContext.appDataStore.data.first()
            // T is reified, so the caller's type picks the key: get(ctx, "n", 0) reads
            // intPreferencesKey("n").
            when (T::class) {
                String::class -> prefs[stringPreferencesKey(key)] ?: default
                Int::class -> prefs[intPreferencesKey(key)] ?: default
                Boolean::class -> prefs[booleanPreferencesKey(key)] ?: default
                Float::class -> prefs[floatPreferencesKey(key)] ?: default
                Long::class -> prefs[longPreferencesKey(key)] ?: default
                else -> {
                    // Other types are stored as JSON strings
                    val json = prefs[stringPreferencesKey(key)]
                    if (json != null) {
                        try {
                            gson.fromJson(json, T::class.java)
                        } catch (e: Exception) {
                            default
                        }
                    } else {
                        default
                    }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        val result = anyResult as T
        // The default is cached too, so a later get with another default returns the first answer
        // until put, remove or clear.
        if (result != null) memoryCache[key] = result else memoryCache.remove(key)
        return result
    }

    inline fun <reified T> getList(context: Context, key: String, default: List<T> = emptyList()): List<T> {
        // The empty default marks a key with nothing stored.
        val json = get(context, key, "")
        if (json.isNotEmpty()) {
            try {
                // The TypeToken keeps the element type for Gson; JSON text "null" parses to null,
                // the !! throws, and the catch returns default.
                return gson.fromJson<List<T>>(json, object : TypeToken<List<T>>() {}.type)!!
            } catch (e: Exception) {
            }
        }
        return default
    }

    fun <T> put(context: Context, key: String, value: T?) {
        if (value == null) { remove(context, key); return }
        // Cached before the write is queued, so get sees the value at once; if the disk edit
        // fails, only the log records it.
        memoryCache[key] = value as Any
        val appContext = context.applicationContext
        writeScope.launch {
            try {
                appContext.appDataStore.edit { prefs ->
                    when (value) {
                        is String  -> prefs[stringPreferencesKey(key)]  = value
                        is Int     -> prefs[intPreferencesKey(key)]     = value
                        is Boolean -> prefs[booleanPreferencesKey(key)] = value
                        is Float   -> prefs[floatPreferencesKey(key)]   = value
                        is Long    -> prefs[longPreferencesKey(key)]    = value
                        else       -> prefs[stringPreferencesKey(key)]  = gson.toJson(value)
                    }
                }
            } catch (e: Exception) {
                Log.e("DataStoreUtil", "Failed to persist key: $key", e)
            }
        }
    }

    fun <T> putList(context: Context, key: String, list: List<T>?) {
        if (list == null) { remove(context, key); return }
        // The list is stored as a JSON String, which getList parses back.
        put(context, key, gson.toJson(list))
    }

    fun remove(context: Context, key: String) {
        memoryCache.remove(key)
        // get then returns the default instead of a disk value that the queued edit has not
        // deleted yet.
        removedKeys.add(key)
        val appContext = context.applicationContext
        writeScope.launch {
            try {
                appContext.appDataStore.edit { prefs ->
                    prefs.remove(stringPreferencesKey(key))
                    prefs.remove(intPreferencesKey(key))
                    prefs.remove(booleanPreferencesKey(key))
                    prefs.remove(floatPreferencesKey(key))
                    prefs.remove(longPreferencesKey(key))
                }
            } catch (e: Exception) {
                Log.e("DataStoreUtil", "Failed to remove key: $key", e)
            }
        }
    }

    fun clear(context: Context) {
        memoryCache.clear()
        cleared = true
        val appContext = context.applicationContext
        writeScope.launch {
            try {
                appContext.appDataStore.edit { it.clear() }
            } catch (e: Exception) {
                Log.e("DataStoreUtil", "Failed to clear DataStore", e)
            }
        }
    }
}
