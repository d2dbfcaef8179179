package com.zenlefen.kb_common.bean

/**
 * 开屏界面的配置
 * @param text 开屏标题
 * @param seconds 平台配置的定时时间
 * @param subTitle 开屏副标题
 * @param opened 是否开启开屏
 */
data class LaunchConfig(
    val text: String?,
    val seconds: Int?,
    val subTitle: String?,
    val opened: Boolean?
)
