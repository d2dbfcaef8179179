/*
 * Maps each ad lifecycle and monetization step to the snake_case string id carried by tracked
 * events, which DebugIaaEventTracker stores as eventId.
 */
package com.lorverel.ai.middleware.iaa

/**
 * Canonical IAA event ids.
 */
enum class IaaAdEvent(val eventId: String) {
    Inventory("ad_inventory"),
    RemoveAdShow("remove_ad_show"),
    RemoveAdClick("remove_ad_click"),
    EntryClicked("ad_entry_clicked"),
    Request("ad_request"),
    Fill("ad_fill"),
    NoFill("ad_nofill"),
    CallShow("ad_call_show"),
    Impression("ad_impression"),
    ImpressionFailed("ad_impression_failed"),
    RewardEarned("ad_reward_earned"),
    Close("ad_close"),
    RewardGranted("ad_reward_granted"),
    Revenue("ad_revenue"),
}
