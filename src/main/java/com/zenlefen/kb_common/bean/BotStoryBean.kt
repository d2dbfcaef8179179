/*
 * Holds one batch of story records plus a hasNext flag.
 */
package com.zenlefen.kb_common.bean

data class BotStoryBean(
    val hasNext: Boolean,
    val records: List<StoryBean>,
)
