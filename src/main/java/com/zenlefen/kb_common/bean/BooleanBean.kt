/*
 * Single result flag, false when constructed without an argument.
 */
package com.zenlefen.kb_common.bean

data class BooleanBean(
    val result: Boolean = false
)
