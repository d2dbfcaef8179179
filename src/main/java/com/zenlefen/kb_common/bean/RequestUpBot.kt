/*
 * Immutable holder pairing a type string with a list of bot hash ids.
 */
package com.zenlefen.kb_common.bean

data class RequestUpBot(
    val type: String,
    val botHashIdList: List<String>,
)
