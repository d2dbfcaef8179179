/*
 * Reads and writes a per-user gem balance in MmkvStore, under a key made of a fixed prefix plus
 * the userId. Blank user ids and negative balances are ignored, and storage exceptions are
 * swallowed.
 */
package com.zenlefen.kb_common.util

/**
 * 宝石余额缓存访问。
 *
 * - 按 userId 隔离
 * - 不依赖 UI
 */
object GemBalanceStore {

    /**
     * As the read default, Long.MIN_VALUE marks an absent key. set never stores negative values,
     * so it cannot collide with a real balance.
     */
    private const val NO_CACHE_SENTINEL = Long.MIN_VALUE

    /**
     * 余额缓存 key 前缀。
     */
    private const val KEY_PREFIX = "gem_balance_"

    fun get(userId: String?): Long? {
        if (userId.isNullOrBlank()) return null
        return runCatching {
            val v = MmkvStore.getInstance().getLong("$KEY_PREFIX$userId", NO_CACHE_SENTINEL)
            if (v == NO_CACHE_SENTINEL) null else v
        }.getOrNull()
    }

    fun set(userId: String?, balance: Long) {
        if (userId.isNullOrBlank()) return
        if (balance < 0) return
        runCatching {
            MmkvStore.getInstance().putValue(
                "$KEY_PREFIX$userId",
                balance
            )
        }
    }
}
