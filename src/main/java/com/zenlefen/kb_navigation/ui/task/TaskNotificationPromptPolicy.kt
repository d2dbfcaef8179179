/*
 * Decides whether to show the notification-permission prompt at most once per day, using per-user
 * shown dates that fall back to an older shared date.
 */
package com.zenlefen.kb_navigation.ui.task

object TaskNotificationPromptPolicy {
    fun shownDateKey(userId: String): String? {
        return userId.trim().takeIf { it.isNotEmpty() }
            ?.let { id -> "$PREF_KEY_SHOWN_DATE_PREFIX$id" }
    }

    fun resolveShownDate(userShownDate: String, legacyShownDate: String): String {
        return userShownDate.ifBlank { legacyShownDate }
    }

    fun shouldShow(
        hasNotificationPermission: Boolean,
        lastShownDate: String,
        today: String,
        rewardedTaskCode: Int
    ): Boolean {
        // Each condition can veto the prompt: a blank today, permission already granted, a prompt
        // already shown today, or the just-rewarded task being the permission task itself.
        return today.isNotBlank() &&
            !hasNotificationPermission &&
            lastShownDate != today &&
            rewardedTaskCode != NOTIFICATION_PERMISSION_TASK_CODE
    }

    private const val PREF_KEY_SHOWN_DATE_PREFIX =
        "important_push_permission_task_prompt_shown_date:"

    private const val NOTIFICATION_PERMISSION_TASK_CODE = 12
}
