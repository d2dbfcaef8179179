/*
 * Holds reward integers; eligibility is typed Any, so readers must cast it before use.
 */
package com.zenlefen.kb_common.bean

data class Reward(
    val amount: Int,
    val eligibility: Any,
    val randomRightBound: Int,
    val type: Int
)
