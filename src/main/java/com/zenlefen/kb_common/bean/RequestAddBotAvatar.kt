/*
 * Carries one mutable avatar string; its default allows construction with no arguments.
 */
package com.zenlefen.kb_common.bean

data class RequestAddBotAvatar(
    var avatar: String = ""
)
