/*
 * Wraps a single seconds count in an immutable value object.
 */
package com.zenlefen.kb_common.bean

data class ConfigAutoMessage(
    val seconds: Int
)
