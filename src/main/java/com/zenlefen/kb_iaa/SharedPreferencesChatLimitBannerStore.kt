/*
 * Persists the chat-limit banner state as one string per owner key in a private preferences file.
 */
package com.zenlefen.kb_iaa

import android.content.Context

/**
 * [LocalChatLimitBannerStore] in the app's private preferences, one value per owner key.
 */
internal class SharedPreferencesChatLimitBannerStore(context: Context) : LocalChatLimitBannerStore {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun read(ownerKey: String): String? = preferences.getString(ownerKey, null)

    override fun write(ownerKey: String, value: String) {
        // apply updates memory at once and writes to disk in the background, so a read straight
        // after sees the new value.
        preferences.edit().putString(ownerKey, value).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "fantasia_chat_limit_banner"
    }
}
