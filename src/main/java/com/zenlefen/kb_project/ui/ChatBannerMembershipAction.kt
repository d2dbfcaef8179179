package com.zenlefen.kb_project.ui

/**
 * Describes the next chat banner membership action for a refreshed eligibility state.
 */
enum class ChatBannerMembershipAction {
    /**
     * Keep leaves the current membership state and subscription untouched.
     */
    Keep,
    Attach,
    Invalidate
}
