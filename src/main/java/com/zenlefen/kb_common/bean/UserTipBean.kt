/*
 * Groups two strings with a Boolean switchOn flag as one immutable value.
 */
package com.zenlefen.kb_common.bean

data class UserTipBean(
    val isVip: String,
    val notVip: String,
    val switchOn: Boolean
)
