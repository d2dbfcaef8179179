/*
 * Holds a numeric code alongside a separate success flag.
 */
package com.zenlefen.kb_common.bean

data class TaskResult(
    val code: Int,
    val success: Boolean
)
