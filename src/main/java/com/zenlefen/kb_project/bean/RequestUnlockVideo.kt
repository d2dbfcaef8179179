/*
 * Holds one mutable messageId, the only field of this unlock request.
 */
package com.zenlefen.kb_project.bean

data class RequestUnlockVideo(
    var messageId: String
)
