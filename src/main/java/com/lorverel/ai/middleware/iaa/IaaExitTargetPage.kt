/*
 * Pages a chat exit can lead to, each with a fixed lowercase wireName string.
 */
package com.lorverel.ai.middleware.iaa

enum class IaaExitTargetPage(val wireName: String) {
    Home("home"),
    Discover("discover"),
    ChatList("chat_list"),
    Unknown("unknown"),
}
