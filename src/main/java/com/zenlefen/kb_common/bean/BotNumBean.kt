/*
 * Carries four integer counts: chat days, messages, movie times and sunset times.
 */
package com.zenlefen.kb_common.bean

data class BotNumBean(
    val chatDays: Int,
    val messageCount: Int,
    val movieTimes: Int,
    val sunsetTimes: Int
)
