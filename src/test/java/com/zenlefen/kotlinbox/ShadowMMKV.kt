/*
 * Answers MMKV's calls under Robolectric from one static map shared by every instance, so a read
 * sees the writes made earlier in the same test. defaultMMKV builds a single MMKV through its
 * private long constructor and returns it again on every call, and initialize only returns the
 * root directory. reset empties the map, and FreshAppPerTest calls it before each test.
 */
package com.zenlefen.kotlinbox

import android.content.Context
import com.tencent.mmkv.MMKV
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * Host piece for Robolectric: MMKV keeps its store in a native library that cannot load on the JVM,
 * so under Robolectric the MMKV calls the app makes are answered from memory (the default instance,
 * emptied for each test). Used with `instrumentedPackages = ["com.tencent.mmkv"]`.
 */
@Implements(MMKV::class)
class ShadowMMKV {
    companion object {
        /**
         * One key space for every instance and mode; a value keeps the type it was encoded with.
         */
        private val values = HashMap<String, Any>()
        private var defaultInstance: MMKV? = null

        @JvmStatic
        @Implementation
        fun initialize(context: Context, rootDir: String, loader: MMKV.LibLoader?): String = rootDir

        @JvmStatic
        @Implementation
        fun defaultMMKV(mode: Int, cryptKey: String?): MMKV = defaultInstance
            ?: MMKV::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType)
                .apply { isAccessible = true }.newInstance(1L).also { defaultInstance = it }

        @JvmStatic
        @Resetter
        fun reset() = values.clear()
    }

    /**
     * Each encode reports success, since a map write has no failure to report.
     */
    @Implementation fun encode(key: String, value: Boolean) = values.put(key, value).let { true }
    @Implementation fun encode(key: String, value: Int) = values.put(key, value).let { true }
    @Implementation fun encode(key: String, value: Long) = values.put(key, value).let { true }
    /**
     * A null string removes the key, so decodeString then returns its default.
     */
    @Implementation fun encode(key: String, value: String?) =
        (if (value == null) values.remove(key) else values.put(key, value)).let { true }

    /**
     * A value stored under another type counts as absent: the as? cast gives null and the default
     * is returned, e.g. decodeInt on a key stored as a Long.
     */
    @Implementation fun decodeBool(key: String, defaultValue: Boolean) = values[key] as? Boolean ?: defaultValue
    @Implementation fun decodeInt(key: String, defaultValue: Int) = values[key] as? Int ?: defaultValue
    @Implementation fun decodeLong(key: String, defaultValue: Long) = values[key] as? Long ?: defaultValue
    @Implementation fun decodeString(key: String): String? = values[key] as? String
    @Implementation fun decodeString(key: String, defaultValue: String?): String? = values[key] as? String ?: defaultValue
    @Implementation fun containsKey(key: String) = values.containsKey(key)
    @Implementation fun removeValueForKey(key: String) { values.remove(key) }
    @Implementation fun allKeys(): Array<String> = values.keys.toTypedArray()
}
