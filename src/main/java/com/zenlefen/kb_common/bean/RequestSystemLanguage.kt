package com.zenlefen.kb_common.bean

/**
 * 更新系统语言
 * **/
data class RequestSystemLanguage(
    val systemLanguage: String
)
