/*
 * Immutable value holding optional strings and an on/off switch.
 */
package com.zenlefen.kb_common.bean

/**
 * enable defaults to false and every other field defaults to null.
 */
data class VikingBehaviorConfigBean(
    val apiKey: String? = null,
    val behaviorId: String? = null,
    val enable: Boolean = false,
    val endpoint: String? = null
)
