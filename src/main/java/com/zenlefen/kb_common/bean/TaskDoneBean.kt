/*
 * Holds a type string together with a list of resource id strings.
 */
package com.zenlefen.kb_common.bean

data class TaskDoneBean(
    val resourceIds: List<String>,
    val type: String
)
