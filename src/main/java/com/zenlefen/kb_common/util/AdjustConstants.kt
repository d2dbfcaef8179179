/*
 * Collects the parameter names and fixed values used in tracked analytics events as compile-time
 * constants on a companion object. Callers read them as AdjustConstants.ADJUST_X without an
 * instance. Sharing one constant keeps every event's keys and values spelled the same. Nothing
 * here holds state or runs code.
 */
package com.zenlefen.kb_common.util

/**
 * 相关参数名称
 */
class AdjustConstants {
    companion object {

        /**
         * Parameter names for chat session events.
         */
        const val ADJUST_CHAT_START = "chat_start"
        const val ADJUST_CHAT_CLOSE = "chat_close"
        const val ADJUST_CHAT_LISTEN = "chat_listen"
        const val ADJUST_CHAT_EVENT_ID = "chat_event_id"

        const val ADJUST_BOT_ID = "bot_id"

        const val ADJUST_APPLY_TO_ALL_BOTS = "is_apply_to_all_bots"
        const val ADJUST_MESSAGE_ID = "message_id"

        const val ADJUST_CONTENT = "content"
        const val ADJUST_MODE_ID = "mode_id"
        const val ADJUST_CLICK_ID = "click_id"
        const val ADJUST_DIALOGUE_ID = "dialogue_id"
        const val ADJUST_SEARCH_CONTENT = "search_content"

        /**
         * Names for model card and model comparison events.
         */
        const val ADJUST_MODEL_CARD_CLICK = "model_card_click"
        const val ADJUST_MODEL_CARD_SHOW = "model_card_show"
        const val ADJUST_MODEL_ENTRY_CLICK = "model_entry_click"
        const val ADJUST_MODEL_COMPARE_OPEN = "model_compare_open"
        const val ADJUST_MODEL_COMPARE_SHOW = "model_compare_show"
        const val ADJUST_MODEL_COMPARE_APPLY = "model_compare_apply"
        const val ADJUST_MODEL_CARD_APPLY = "model_card_apply"

        const val ADJUST_MODEL_UNIQUE_ID = "model_unique_id"
        /**
         * The key is spelled without a separator, unlike most others, so callers should use the
         * constant rather than retype it.
         */
        const val ADJUST_IS_ROLEPLAY = "isroleplay"
        const val ADJUST_SEARCH = "search"
        const val ADJUST_TYPE = "type"
        const val ADJUST_POPULAR_SHOW_LIST = "popular_show_list"
        const val ADJUST_HOMEPAGE = "homepage"

        const val ADJUST_PICTURE_SHOW = "picture_show"
        const val ADJUST_VIDEO_SHOW = "video_show"

        const val ADJUST_SHOW_ID = "show_id"
        const val ADJUST_PICURL_LIST = "picurl_list"
        const val ADJUST_FROM = "from"
        const val ADJUST_SCREENSHOT_TIME = "screenshot_time"
        const val ADJUST_SKINS_THEME = "skins_theme"
        const val ADJUST_SCENE = "scene"

        const val ADJUST_PAGE_NAME = "page_name"

        /**
         * String values that share the ADJUST_FROM_ prefix.
         */
        const val ADJUST_FROM_ENTER = "enter"
        const val ADJUST_FROM_IP= "ip"
        const val ADJUST_FROM_POPULAR= "popular"
        const val ADJUST_FROM_HISTORY= "history"

        const val ADJUST_IP_SHOW_LIST = "ip_show_list"
        const val ADJUST_SEARCH_ID = "search_id"
        const val ADJUST_BOT_ID_LIST = "bot_id_list"
        /**
         * Hash-suffixed counterparts of the plain ID keys declared above.
         */
        const val ADJUST_BOT_ID_LIST_HASH = "bot_id_list_hash"
        const val ADJUST_MESSAGE_ID_HASH= "message_id_hash"
        const val ADJUST_BOT_ID_HASH= "bot_id_hash"
        const val ADJUST_DIALOGUE_ID_HASH= "dialogue_id_hash"
    }
}
