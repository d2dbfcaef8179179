/*
 * Pairs an integer index with a title string for turns tips.
 */
package com.zenlefen.kb_common.bean

data class ChatTurnsTips(
    val index:Int,
    val title:String
)
