/*
 * Pairs an integer index with a title string for a turns panel.
 */
package com.zenlefen.kb_common.bean

data class ChatTurnsPanel(
    val index:Int,
    val title:String
)
