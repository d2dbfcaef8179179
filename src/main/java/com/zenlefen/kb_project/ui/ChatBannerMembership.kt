package com.zenlefen.kb_project.ui

/**
 * Chat banner membership state.
 */
enum class ChatBannerMembership {
    /**
     * Unknown is the state before membership is resolved and is treated as neither free nor paid.
     */
    Unknown,
    Free,
    Paid
}
