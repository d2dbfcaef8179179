/*
 * Holds one language choice whose select flag is var, so it changes in place.
 */
package com.zenlefen.kb_common.bean

data class LanguageListBean(
    val displayName: String,
    val language: String,
    var select: Boolean,
)
