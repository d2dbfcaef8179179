/*
 * Immutable holder for six launch settings, all required: four LaunchConfig, one PostConfig and
 * one NewUserRecall.
 */
package com.zenlefen.kb_common.bean

data class LaunchConfigBean(
    val BOT_HOME_PAGE_INTERVIEW_TEXT: LaunchConfig,
    val IOS_GLOBAL_SUBSCRIPTION_POPUP: LaunchConfig,
    val PIN_MESSAGE_PAGE: LaunchConfig,
    val AUTO_MESSAGE_DELAY_CONFIG: LaunchConfig,
    val BOT_POST_IMAGE: PostConfig,
    val NEW_USER_RECALL_199:  NewUserRecall
)
