/*
 * Holds four optional strings (background, button, motion and font), any of which may be null.
 */
package com.zenlefen.kb_common.bean

data class PostBean(
    val background: String?,
    val button: String?,
    val motion: String?,
    val font: String?
)
