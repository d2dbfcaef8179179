/*
 * Serializable avatar result whose style may be null and whose select flag defaults to false.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class GenerateAvatarBean(
    val id: Int,
    val imageResult: String,
    val status: Int,
    val style: String?,
    var select:Boolean = false
) : Serializable
