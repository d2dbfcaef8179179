/*
 * Immutable value of a memorySwitch flag and userId, which defaults to 0.
 */
package com.zenlefen.kb_project.bean

data class RequestMemory(
    val memorySwitch: Boolean,
    val userId: Int = 0
)
