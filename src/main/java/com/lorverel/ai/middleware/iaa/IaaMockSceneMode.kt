/*
 * Per-scene mock modes, each with a display label. Normal is the default for any scene that has no
 * entry.
 */
package com.lorverel.ai.middleware.iaa

enum class IaaMockSceneMode(val label: String) {
    Normal("Normal"),
    SceneDisabled("Scene disabled"),
    DailyLimitReached("Daily limit reached"),
    AdUnitMissing("Ad unit missing"),
}
