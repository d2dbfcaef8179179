/*
 * Reasons an unavailable scene state can carry, each paired with an uppercase wireName;
 * IaaSceneState.disabled requires one.
 */
package com.lorverel.ai.middleware.iaa

enum class IaaUnavailableReason(val wireName: String) {
    DailyLimitReached("DAILY_LIMIT_REACHED"),
    SceneDisabled("SCENE_DISABLED"),
    ConfigMissing("CONFIG_MISSING"),
    UserNotEligible("USER_NOT_ELIGIBLE"),
    AdUnitMissing("AD_UNIT_MISSING"),
    AdUnitInvalid("AD_UNIT_INVALID")
}
