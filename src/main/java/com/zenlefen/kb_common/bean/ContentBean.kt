/*
 * Immutable data class wrapping a single non-null content string.
 */
package com.zenlefen.kb_common.bean

data class ContentBean
    (val content: String,)
