/*
 * Immutable text-only value holding strings for a toast.
 */
package com.zenlefen.kb_common.bean

/**
 * Every field defaults to an empty string, so no argument is required.
 */
data class liveShowToastVO(
    val buttonText: String="",
    val title: String="",
    val subhead: String="",
    val checkboxText: String=""
)
