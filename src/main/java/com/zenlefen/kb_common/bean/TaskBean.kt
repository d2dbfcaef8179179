/*
 * Pairs one Condition with the list of Reward entries for a task.
 */
package com.zenlefen.kb_common.bean

data class TaskBean(
    val condition: Condition,
    val rewards: List<Reward>
)
