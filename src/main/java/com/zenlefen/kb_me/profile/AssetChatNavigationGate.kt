/*
 * Allows at most one navigation intent to be pending at a time, with every access guarded by one
 * lock. tryAcquire claims the slot only when it is empty, and clear empties it unconditionally.
 */
package com.zenlefen.kb_me.profile

class AssetChatNavigationGate {
    private val lock = Any()
    private var currentIntent: AssetChatNavigationIntent? = null

    fun tryAcquire(intent: AssetChatNavigationIntent): Boolean = synchronized(lock) {
        if (currentIntent != null) {
            false
        } else {
            currentIntent = intent
            true
        }
    }

    fun release(intent: AssetChatNavigationIntent): Boolean = synchronized(lock) {
        // This is data-class equality, so any intent with the same botId and source frees the
        // slot, not only the acquired instance.
        if (currentIntent == intent) {
            currentIntent = null
            true
        } else {
            false
        }
    }

    fun clear() = synchronized(lock) {
        currentIntent = null
    }

    fun getPendingIntent(): AssetChatNavigationIntent? = synchronized(lock) {
        currentIntent
    }
}
