/*
 * Its three Int fields accept null; useFreeTimes defaults to true when omitted.
 */
package com.zenlefen.kb_project.bean

data class RequestPhotoBean(
    val dialogueId: String,
    val intention: Int?,
    val scene: Int?,
    val categoryId: Int?,
    val useFreeTimes: Boolean = true,
)
