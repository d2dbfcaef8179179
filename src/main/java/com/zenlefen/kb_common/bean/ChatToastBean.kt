/*
 * Groups four ChatSystemTip entries, each defaulting to an empty tip, so an omitted one is an
 * empty tip rather than null.
 */
package com.zenlefen.kb_common.bean

data class ChatToastBean(
    val memory:ChatSystemTip = ChatSystemTip(),
    val hotModel:ChatSystemTip = ChatSystemTip(),
    val rpgModel:ChatSystemTip = ChatSystemTip(),
    val vip:ChatSystemTip = ChatSystemTip()
)
