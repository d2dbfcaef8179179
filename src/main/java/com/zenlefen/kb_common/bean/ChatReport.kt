/*
 * Holds one message report with every field defaulted, so it can be built empty, and implements
 * Serializable.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class ChatReport(
    var id: Long = 0,
    var msgId: String = "", //消息ID
    var reportType: Int = 0, //举报分类ID
    var reportReason: List<String> = listOf() //举报原因
) : Serializable
