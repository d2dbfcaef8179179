/*
 * Wraps one nullable rounds count, with no default, so it must be passed.
 */
package com.zenlefen.kb_common.bean

data class FirstNRoundsModelToast(
    val rounds: Int?
)
