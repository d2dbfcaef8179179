/*
 * Values that pages put in ScreenshotContext.scene.
 */
package com.zenlefen.kb_common.screenshot

object ScreenshotScene {
    const val CREATE = "create"
    const val CHAT = "chat"
    const val MINE = "mine"
    const val BOT_FIND = "bot_find"
}
