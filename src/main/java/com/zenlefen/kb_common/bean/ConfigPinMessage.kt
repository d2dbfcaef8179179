/*
 * Wraps a single subtitle string in an immutable value object.
 */
package com.zenlefen.kb_common.bean

data class ConfigPinMessage(
    val subTitle: String
)
