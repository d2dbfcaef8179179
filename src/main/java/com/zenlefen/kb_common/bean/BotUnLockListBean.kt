package com.zenlefen.kb_common.bean

/*解锁图片列表*/

data class BotUnLockListBean(
    val hasNext: Boolean,
    val page: Int,
    val records: List<ImageBean>,
    val size: Int
)
