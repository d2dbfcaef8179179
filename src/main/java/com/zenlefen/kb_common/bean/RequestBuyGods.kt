/*
 * Goods purchase data where botId, dialogueId and entrance may be null, while goodsId and platform
 * may not.
 */
package com.zenlefen.kb_common.bean

data class RequestBuyGods(
    val botId: String?,
    val dialogueId: String?,
    val entrance: String?,
    val goodsId: String,
    val platform: String
)
