package com.zenlefen.kb_common.bean

/**
 * 选择背景 {"id":"xxx","type":0}
 * **/
data class RequestSetBackGround(
    val id: String,
    val type: Int
)
