/*
 * Pairs a name with an Int avatar; only the select flag is mutable.
 */
package com.zenlefen.kb_common.bean

data class AvatarBean(
    val name: String,
    val avatar: Int,
    var select: Boolean = false
)
