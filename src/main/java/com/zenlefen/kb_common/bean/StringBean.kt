/*
 * Wraps a single message string, which cannot be null.
 */
package com.zenlefen.kb_common.bean

data class StringBean(
    val msg: String
)
