/*
 * Names a bot and a type; imageUrl and action are optional and default to null.
 */
package com.zenlefen.kb_common.bean

data class RequestBackgroundV2(
    val botId: String,
    val type: String,
    val imageUrl: String? = null,
    val action: String? = null
)
