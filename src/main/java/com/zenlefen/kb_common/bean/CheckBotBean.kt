/*
 * Holds a bot id, a canCreate flag and an integer createStatus.
 */
package com.zenlefen.kb_common.bean

data class CheckBotBean(
    val botId:String,
    val canCreate:Boolean,
    val createStatus:Int,
)
