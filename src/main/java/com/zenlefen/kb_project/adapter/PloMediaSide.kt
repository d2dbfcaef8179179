package com.zenlefen.kb_project.adapter

/**
 * Chat side for media: BOT for speakerType 1, USER otherwise.
 */
internal enum class PloMediaSide {
    BOT,
    USER
}
