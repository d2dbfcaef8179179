/*
 * Mutable data holder pairing an integer value with a name, both defaulted.
 */
package com.zenlefen.kb_common.bean

data class FreeItemBean(
    var int: Int = 0,
    var name: String = ""
)
