package com.zenlefen.kb_common.bean

/**
 * 更新用户名
 * **/
data class RequestUpdateUser(
    val userName:String
)
