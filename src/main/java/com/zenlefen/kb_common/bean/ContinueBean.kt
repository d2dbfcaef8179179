/*
 * Data class holding one text string, which defaults to empty when omitted.
 */
package com.zenlefen.kb_common.bean

data class ContinueBean(
    val text: String = "",
)
