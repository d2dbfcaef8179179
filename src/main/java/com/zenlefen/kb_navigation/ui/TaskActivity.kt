package com.zenlefen.kb_navigation.ui

/**
 * Delay in milliseconds, 2000 ms being two seconds.
 */
private const val REWARD_FEEDBACK_DELAY_MS = 2_000L

/**
 * Delay in milliseconds, 3000 ms being three seconds.
 */
private const val AD_STATUS_REFRESH_DELAY_MS = 3_000L

private const val TASK_BANNER_POSITION = 3

private const val TASK_BANNER_FROM = 18
