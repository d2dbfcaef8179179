/*
 * Wraps a single id string, which may be null.
 */
package com.zenlefen.kb_common.bean

data class StringIdBean(
    val id: String?
)
