/*
 * Lists the two test ad types, each with its ad unit id.
 */
package com.zenlefen.kb_iaa

internal enum class ChatLimitTestAdType(val adUnitId: String) {
    Rewarded("ca-app-pub-3940256099942544/5224354917"),
    Interstitial("ca-app-pub-3940256099942544/1033173712"),
}
