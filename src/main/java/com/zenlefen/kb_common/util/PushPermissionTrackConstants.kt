/*
 * Holds the string constants for push permission and notification category analytics, grouped into
 * nested objects. Event gives the event names and Param gives the parameter keys, while the other
 * objects give the allowed values for those parameters. All values are plain lowercase strings, so
 * editing one changes the text that gets recorded, and it no longer matches data recorded earlier
 * under the old string.
 */
package com.zenlefen.kb_common.util

/**
 * 推送权限与消息分类统计常量
 */
object PushPermissionTrackConstants {

    /**
     * Event names. Each one is prefixed with push_permission or push_notification.
     */
    object Event {
        const val STATUS_UPDATE = "push_permission_status_update"
        const val REQUEST = "push_permission_request"
        const val REQUEST_RESULT = "push_permission_request_result"
        const val CATEGORY_UPDATE = "push_notification_category_update"
        const val GUIDE_SHOW = "push_permission_guide_show"
        const val GUIDE_CLICK = "push_permission_guide_click"
        const val GUIDE_SUCCESS = "push_permission_guide_success"
        const val GUIDE_FAIL = "push_permission_guide_fail"
        const val GUIDE_STATUS = "push_permission_guide_status"
    }

    /**
     * Parameter keys. They appear in pairs of previous and current status so that a change can be
     * recorded as a before and after value.
     */
    object Param {
        const val CATEGORY = "category"
        const val PERMISSION_CHANGE_SOURCE = "permission_change_source"
        const val PREVIOUS_PERMISSION_STATUS = "previous_permission_status"
        const val CURRENT_PERMISSION_STATUS = "current_permission_status"
        const val CURRENT_CATEGORY_STATUS = "current_category_status"
        const val PREVIOUS_CATEGORY_STATUS = "previous_category_status"
        const val REQUEST_ATTEMPT = "request_attempt"
        const val REQUEST_RESULT = "request_result"
        const val GUIDE_TYPE = "guide_type"
        const val BUTTON_NAME = "button_name"
    }

    /**
     * Notification category identifiers. These are the values for the category key.
     */
    object Category {
        const val SPECIAL_OFFER = "special_offer"
        const val EVENTS_CHALLENGES = "events_challenges"
        const val CHARACTER_MESSAGE = "character_message"
        const val NEW_CHARACTER_MESSAGE = "new_character_message"
        const val DAILY_BONUS_TASK = "daily_bonus_task"
        const val MEMBERSHIP_UPDATE = "membership_update"
        const val CONTENT_RECOMMENDATION = "content_recommendation"
    }

    /**
     * On or off state of a single notification category.
     */
    object CategoryStatus {
        const val ON = "on"
        const val OFF = "off"
    }

    /**
     * Overall permission state. UNKNOWN is used when the state could not be determined.
     */
    object PermissionStatus {
        const val AUTHORIZED = "authorized"
        const val DENIED = "denied"
        const val UNKNOWN = "unknown"
    }

    /**
     * Where a permission check or change started. Every GuideType value also appears here with the
     * same string, and this object adds cold_start, app_foreground, initial_check and unknown.
     */
    object PermissionChangeSource {
        const val COLD_START = "cold_start"
        const val APP_FOREGROUND = "app_foreground"
        const val INITIAL_CHECK = "initial_check"
        const val AUTO_REQUEST_FIRST = "auto_request_first"
        const val AUTO_REQUEST_SECOND = "auto_request_second"
        const val NEWBIE_TASK = "newbie_task"
        const val SECOND_PROMPT = "second_prompt"
        const val TASKS_SECOND_PROMPT = "tasks_second_prompt"
        const val CHAT_BANNER = "chat_banner"
        const val SETTINGS_BANNER = "settings_banner"
        const val UNKNOWN = "unknown"
    }

    /**
     * Shows whether a request is the first or the second attempt.
     */
    object RequestAttempt {
        const val FIRST = "first"
        const val SECOND = "second"
    }

    /**
     * Same strings as AUTHORIZED and DENIED in PermissionStatus, but with no UNKNOWN option,
     * because a request always ends in one of these two results.
     */
    object RequestResult {
        const val AUTHORIZED = "authorized"
        const val DENIED = "denied"
    }

    /**
     * Guide entry points. Keep these strings equal to the matching PermissionChangeSource values.
     */
    object GuideType {
        const val AUTO_REQUEST_FIRST = "auto_request_first"
        const val AUTO_REQUEST_SECOND = "auto_request_second"
        const val NEWBIE_TASK = "newbie_task"
        const val SECOND_PROMPT = "second_prompt"
        const val TASKS_SECOND_PROMPT = "tasks_second_prompt"
        const val CHAT_BANNER = "chat_banner"
        const val SETTINGS_BANNER = "settings_banner"
    }

    /**
     * Identifies which button the user tapped on a guide.
     */
    object ButtonName {
        const val NOT_NOW = "not_now"
        const val GO_SETTINGS = "go_settings"
        const val SYSTEM_DIALOG = "system_dialog"
        const val CLOSE = "close"
    }
}
