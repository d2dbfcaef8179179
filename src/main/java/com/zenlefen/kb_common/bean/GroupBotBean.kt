/*
 * Serializable bot record with nullable id, avatar and name, integer type and status, a mutable
 * select flag, and enableConsistencyGen defaulting to false.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class GroupBotBean(
    val id: String? = "",
    val avatar: String? = "",
    val name: String? = "",
    var type: Int = 0,
    var select: Boolean = false,
    var status: Int = 0,
    val enableConsistencyGen: Boolean = false
) : Serializable
