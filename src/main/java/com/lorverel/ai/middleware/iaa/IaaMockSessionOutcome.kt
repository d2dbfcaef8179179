/*
 * Session outcomes the mock can be told to report, each with a display label. AutoRewarded is the
 * default in IaaMockDebugState.
 */
package com.lorverel.ai.middleware.iaa

enum class IaaMockSessionOutcome(val label: String) {
    AutoRewarded("Auto rewarded"),
    Pending("Pending"),
    RewardFailed("Reward failed"),
    Expired("Expired"),
    RewardAvailable("Reward available"),
}
