/*
 * Bot id and source value, compared field by field in equality checks.
 */
package com.zenlefen.kb_me.profile

data class AssetChatNavigationIntent(
    val botId: String,
    val source: Int
)
