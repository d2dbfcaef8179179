/*
 * Holds one pending destination. An unknown target clears it, and consume hands it out once.
 */
package com.zenlefen.kotlinbox

object DeferredDeepLinkDestination {
    private var pending: DeepLinkDestination? = null

    fun replace(target: String?) {
        pending = DeepLinkDestination.fromTarget(target)
    }

    fun consume(): DeepLinkDestination? = pending.also { pending = null }
}
