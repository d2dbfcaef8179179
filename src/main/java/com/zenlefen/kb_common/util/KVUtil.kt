/*
 * Wraps one shared MMKV store with typed getters and setters. Getters return the caller's default
 * when a key is absent. Writes go through put for primitives and strings, or through putParcelable
 * for Parcelable objects.
 */
package com.zenlefen.kb_common.util

import android.content.SharedPreferences
import android.os.Parcelable
import com.tencent.mmkv.MMKV

object KVUtil {

    /**
     * Every method reads this field at call time, so assigning another MMKV instance redirects all
     * reads and writes.
     */
    var kv: MMKV = MMKV.defaultMMKV()

    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return kv.getBoolean(key, defValue)
    }

    fun getBytes(key: String, defValue: ByteArray? = null): ByteArray? {
        return kv.getBytes(key, defValue)
    }

    fun getFloat(key: String, defValue: Float = 0.0f): Float {
        return kv.getFloat(key, defValue)
    }

    fun getInt(key: String, defValue: Int = 0): Int {
        return kv.getInt(key, defValue)
    }

    fun getLong(key: String, defValue: Long = 0L): Long {
        return kv.getLong(key, defValue)
    }

    fun getString(key: String, defValue: String? = null): String? {
        return kv.getString(key, defValue)
    }

    inline fun <reified T : Parcelable> getParcelable(key: String): T? {
        return kv.decodeParcelable(key, T::class.java)
    }

    /**
     * A value of any other type, including null, matches no branch, so nothing is stored and
     * nothing is removed.
     */
    fun put(key: String, value: Any?) {
        when (value) {
            is Boolean -> kv.putBoolean(key, value)
            is ByteArray -> kv.putBytes(key, value)
            is Float -> kv.putFloat(key, value)
            is Int -> kv.putInt(key, value)
            is Long -> kv.putLong(key, value)
            is String -> kv.putString(key, value)
        }
    }

    fun remove(key: String): SharedPreferences.Editor {
        return kv.remove(key)
    }

    fun <T : Parcelable> putParcelable(key: String, t: T): Boolean {
        return kv.encode(key, t)
    }

}
