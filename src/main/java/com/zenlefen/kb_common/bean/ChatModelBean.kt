/*
 * One chat model's ids and subtitle, plus mutable select, isFree and isVip flags that default to
 * false.
 */
package com.zenlefen.kb_common.bean

data class ChatModelBean(
    val chatModel: String,
    val dialogueRuleId: Int,
    val generalRuleId: Int,
    val modelId: Int,
    val subTitle: String,
    var select: Boolean = false,

    var isFree: Boolean = false,
    var isVip: Boolean = false,
)
