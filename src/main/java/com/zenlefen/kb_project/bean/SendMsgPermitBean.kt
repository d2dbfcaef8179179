/*
 * Send-permit result whose defaults are allowSend false, countdown zero and reason 1.
 */
package com.zenlefen.kb_project.bean

data class SendMsgPermitBean(
    val allowSend: Boolean = false,  // 是否把消息发出去
    val countdownInSeconds: Int =0, // 距离解锁时间倒计时
    val reason: Int =1,
)
