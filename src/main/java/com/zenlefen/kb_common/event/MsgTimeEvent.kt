/*
 * Event wrapping one MessageBean; equality and hashCode come from that message.
 */
package com.zenlefen.kb_common.event

import com.zenlefen.kb_common.bean.MessageBean

data class MsgTimeEvent(
    val msg: MessageBean
)
