/*
 * Mutable holder of three Boolean flags, changeable in place because every property is var.
 */
package com.zenlefen.kb_common.bean

data class UnlockBean(
    var isUnlock: Boolean,
    var rewind: Boolean,
    var unlocked: Boolean
)
