/*
 * Holds five text fields that all default to empty, so ChatSystemTip() needs no arguments.
 */
package com.zenlefen.kb_common.bean

data class ChatSystemTip(
    val button : String = "",
    val title : String = "",
    val content : String = "",
    val modelName : String = "",
    val modelText : String = ""
)
