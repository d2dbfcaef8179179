/*
 * Carries a feedback type and messageId, and videoGenerateRecordId defaults to null.
 */
package com.zenlefen.kb_project.bean

data class RequestChatLikeBean(
    val feedbackType : Int,
    val messageId : String,
    val videoGenerateRecordId : String? = null,
)
