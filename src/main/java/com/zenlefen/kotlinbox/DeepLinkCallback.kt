/*
 * Receives the bot id carried by an incoming deep link.
 */
package com.zenlefen.kotlinbox

interface DeepLinkCallback {
    fun onDeepLinkReceived(botId: String)
}
