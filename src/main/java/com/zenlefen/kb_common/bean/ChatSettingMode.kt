/*
 * Pairs an integer index with a title string for a mode setting.
 */
package com.zenlefen.kb_common.bean

data class ChatSettingMode(
    val index:Int,
    val title:String
)
