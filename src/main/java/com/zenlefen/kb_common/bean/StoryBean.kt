/*
 * Story with character, greeting and intro text; only greetingImage may be null.
 */
package com.zenlefen.kb_common.bean

data class StoryBean(
    val avatar: String,
    val backgroundIntro: String,
    val characterName: String,
    val greeting: String,
    val greetingImage: String?,
    val id: Int,
    val language: String,
    val unlocked: Boolean
)
