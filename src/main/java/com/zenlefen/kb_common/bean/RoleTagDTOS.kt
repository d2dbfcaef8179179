/*
 * Serializable role tag; select is its only mutable field and, with no default, must always be
 * passed.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class RoleTagDTOS(
    val id: Int = 0,
    val source: Int = 0,
    val tagName: String = "",
    val tagRemark: String = "",
    var select: Boolean
) : Serializable
