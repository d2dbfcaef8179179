/*
 * Pairs an integer index with a title string for a memory setting.
 */
package com.zenlefen.kb_common.bean

data class ChatSettingMemory(
    val index:Int,
    val title:String
)
