/*
 * A batch of DialogMsgBean records paired with a hasNext flag.
 */
package com.zenlefen.kb_common.bean

data class DialogHistoryBean(
    val hasNext: Boolean,
    val records: List<DialogMsgBean>
)
