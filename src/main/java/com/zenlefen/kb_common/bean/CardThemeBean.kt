/*
 * Serializable card theme with string media fields, a string id and name, an integer template id,
 * and a nullable botId.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class CardThemeBean(
    val background: String,
    val backgroundVideo: String,
    val backgroundVideoCover: String,
    val id: String,
    val templateId: Int,
    val loadingVideo: String,
    val name: String,
    val botId: String?
): Serializable
