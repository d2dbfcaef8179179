/*
 * Names the main and image phase traces for the chat and home page loads.
 */
package com.zenlefen.kb_common.performance

object FirebasePageLoadTraceNames {
    const val CHAT_START_TO_MAIN_API = "chat_start_to_main_api"
    const val CHAT_MAIN_API_TO_IMAGES = "chat_main_api_to_images"
    const val HOME_START_TO_MAIN_API = "home_start_to_main_api"
    const val HOME_MAIN_API_TO_IMAGES = "home_main_api_to_images"
}
