/*
 * Failure reasons an IaaException carries, from global or scene disabling to invalid ad units.
 */
package com.lorverel.ai.middleware.iaa

enum class IaaErrorCode {
    GlobalDisabled,
    SceneDisabled,
    SceneUnavailable,
    SessionNotFound,
    AdUnitInvalid,
}
