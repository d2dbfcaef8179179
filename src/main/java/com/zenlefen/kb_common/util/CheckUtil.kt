/*
 * Groups boolean checks: login state from a stored token, a busy state from a global counter,
 * password and email format rules, and a per-bot flag read from DataStore through an in-memory
 * cache.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.datastore.preferences.core.booleanPreferencesKey
import java.util.regex.Pattern

object CheckUtil {

    /**
     * 是否登录
     */
    fun isLogin(): Boolean {
        return !MmkvStore.getInstance().getString("user_token").isNullOrEmpty()
    }

    /**
     * backProTime 大于 0 时视为处理中
     */
    fun inBackProIng(): Boolean {
        return GlobalState.backProTime > 0
    }

    /**
     * 校验密码有效性（长度6-20，至少包含一个字母和一个数字）
     */
    fun validatePassword(password: String): Boolean {
        // Accepts lengths 6 through 20. A 21-character password fails here before the regex runs.
        if (password.length < 6 || password.length >= 21) {
            return false
        }
        // Two lookaheads require at least one ASCII letter and one digit anywhere, and any other
        // characters are allowed, so "abc12!" passes.
        val regex = "^(?=.*[a-zA-Z])(?=.*\\d).*$".toRegex()
        return regex.matches(password)
    }

    /**
     * 校验邮箱的有效性
     */
    fun isEmailValid(email: String): Boolean {
        // The local part accepts any Unicode letter through \p{L}, but the domain is ASCII only
        // and must end in a dot plus at least two letters.
        val regex = "^[\\p{L}0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$"
        val pattern = Pattern.compile(regex)
        return pattern.matcher(email).matches()
    }

    fun checkLiveShowIcon(context: Context, botId: String): Boolean {
        val key = "important_liveShow_icon$botId"
        // 先读内存缓存，未命中时同步读取 DataStore 并写入缓存
        val cached = DataStoreUtil.memoryCache[key]
        if (cached != null) {
            return cached as Boolean
        }
        // runBlocking blocks the calling thread until the first DataStore snapshot arrives, and a
        // key that was never written reads as true.
        val value = runBlocking {
            val preferences = context.applicationContext.appDataStore.data.first()
            preferences[booleanPreferencesKey(key)] ?: true
        }
        // Caching the result lets later calls skip the blocking read. The cast above expects a
        // Boolean under this key.
        DataStoreUtil.memoryCache.put(key, value)
        return value
    }

}
