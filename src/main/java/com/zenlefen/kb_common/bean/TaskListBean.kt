/*
 * Holds a list of TaskBean entries with counters; completions defaults to 0 and every Int? field
 * defaults to null when omitted.
 */
package com.zenlefen.kb_common.bean

data class TaskListBean(
    val code: Int,
    val completions: Int = 0,
    val data: List<TaskBean>,
    val display: Display,
    val index: Int? = null,
    val maxCompletions: Int,
    val matchedConditions: Int? = null,
    val rewardsToBeClaimed: Int? = null,
    val notificationAuthDays: Int?=null,
    val name: String,
    val type: Int
)
