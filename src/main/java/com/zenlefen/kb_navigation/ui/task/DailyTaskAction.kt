/*
 * Lists the actions a daily task entry can present, from Go through Done.
 */
package com.zenlefen.kb_navigation.ui.task

enum class DailyTaskAction {
    Go,
    NotificationSettings,
    Ongoing,
    Claim,
    WatchAd,
    Done
}
