/*
 * Data class holding a read-only list of bot ids plus chat info and a name.
 */
package com.zenlefen.kb_common.bean

data class RequestCreateGroup(
    val botIds: List<String>,
    val chatInfo: String,
    val name: String
)
