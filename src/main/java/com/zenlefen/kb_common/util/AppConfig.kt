package com.zenlefen.kb_common.util

/**
 * Process-wide switch; starts true, so MMKV is allowed until cleared.
 */
object AppConfig {
    /**
     * MMKV 使用保护开关，用于决定是否允许使用 MMKV 存储
     */
    var mmkvCanUse = true
}
