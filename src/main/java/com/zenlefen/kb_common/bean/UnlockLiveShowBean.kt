/*
 * Pairs a nullable url with a Boolean unlock flag, so readers must handle a null url.
 */
package com.zenlefen.kb_common.bean

data class UnlockLiveShowBean(
    val url: String?,
    val unlock: Boolean
)
