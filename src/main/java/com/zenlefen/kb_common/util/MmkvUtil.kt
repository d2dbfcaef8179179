package com.zenlefen.kb_common.util

/**
 * 清空所有 key
 */
fun clearAllKey() {
    getMkvInstance().clear2()
}

/**
 * 根据key 删除本地存储
 */
fun deleteApplyByKey(key: String) {
    getMkvInstance().remove2(key)
}


/**
 * 根据key 删除本地存储
 */
fun deleteByKey(key: String) {
    getMkvInstance().remove2(key)
}

/**
 * 获取系统可用的 KV 存储实例
 * @return 可用的 PrefsStore 实例
 */
fun getMkvInstance(): PrefsStore {
    // The backend is chosen on every call, so a change to AppConfig.mmkvCanUse takes effect on the
    // next access.
    return if (AppConfig.mmkvCanUse) {
        MmkvStore.getInstance()
    } else {
        SharedPrefsManager.getInstance()
    }
}

val mkvInstance: PrefsStore
    @JvmName("mkvInstanceStore") get() = getMkvInstance()
