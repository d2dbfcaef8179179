/*
 * Lists the three ad formats, each with its lowercase wire string.
 */
package com.lorverel.ai.middleware.iaa

/** 广告格式 */
enum class IaaAdFormat(val wireName: String) {
    Rewarded("rewarded"),
    Interstitial("interstitial"),
    Banner("banner"),
}
