/*
 * Pairs a read-only goal number with a type that can be reassigned after construction.
 */
package com.zenlefen.kb_common.bean

data class Condition(
    val goal: Int,
    var type: Int
)
