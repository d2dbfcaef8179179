/*
 * Tag record; only select is var, so selection can change in place.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class TagBean(
    val id: Int,
    val source: Int,
    val tagName: String,
    val tagRemark: String,
    var select: Boolean
) : Serializable
