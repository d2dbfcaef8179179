/*
 * Holds two strings, failed and loading, each defaulting to empty when not supplied.
 */
package com.zenlefen.kb_common.bean

data class PostConfigBean(
    val failed: String = "",
    val loading: String = ""
)
