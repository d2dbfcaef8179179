/*
 * Defines string constants for two chat kinds, normal and story.
 */
package com.zenlefen.kb_common.performance

object FirebasePageLoadChatTypes {
    const val NORMAL = "normal"
    const val STORY = "story"
}
