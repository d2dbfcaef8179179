package com.zenlefen.kb_common.bean

/**
 * 搜索机器人
 * isNeedSaveSearchRecord	true 保存用户搜索记录,false 不保存,默认是保存用户搜索记录
name	智能体名称搜索
pageNumber	页码
pageSize	每页条数
 * **/
data class RequestSearchBot(
    val isNeedSaveSearchRecord: Boolean = true,
    val name: String,
    val pageNumber: Int,
    val pageSize: Int,
)
