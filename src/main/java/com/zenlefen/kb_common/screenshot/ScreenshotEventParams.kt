/*
 * Flattens a ScreenshotContext and a formatted capture time into the parameter map that
 * ScreenshotTracker reports for a screenshot event.
 */
package com.zenlefen.kb_common.screenshot

object ScreenshotEventParams {
    fun buildParams(context: ScreenshotContext, screenshotTime: String): Map<String, Any> =
        mutableMapOf<String, Any>().apply {
            put("screenshot_time", screenshotTime)
            put("scene", context.scene)
            put("page_name", context.pageName)
            // Optional fields are added only when non-null and non-empty, so an empty string or
            // list leaves its key out; isRoleplay has no emptiness check, so 0 is still sent.
            context.botId?.takeIf { it.isNotEmpty() }?.let { put("bot_id_hash", it) }
            context.botIdList?.takeIf { it.isNotEmpty() }?.let { put("bot_id_list_hash", it) }
            context.dialogueId?.takeIf { it.isNotEmpty() }?.let { put("dialogue_id_hash", it) }
            context.messageId?.takeIf { it.isNotEmpty() }?.let { put("message_id_hash", it) }
            context.isRoleplay?.let { put("isroleplay", it) }
            context.searchContent?.takeIf { it.isNotEmpty() }?.let { put("search_content", it) }
            context.skinsTheme?.takeIf { it.isNotEmpty() }?.let { put("skins_theme", it) }
            context.picUrlList?.takeIf { it.isNotEmpty() }?.let { put("picurl_list", it) }
        }
}
