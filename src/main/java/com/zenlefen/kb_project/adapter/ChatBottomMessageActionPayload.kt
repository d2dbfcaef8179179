package com.zenlefen.kb_project.adapter

/**
 * Payload marker for partial rebinds of a chat message's bottom action area.
 */
object ChatBottomMessageActionPayload
