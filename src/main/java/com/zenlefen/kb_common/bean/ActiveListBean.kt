/*
 * One list entry: an active flag, an id and a type, paired with its ActiveBean payload.
 */
package com.zenlefen.kb_common.bean

data class ActiveListBean(
    val active: Boolean,
    val id: Int,
    val type: Int,
    val value: ActiveBean
)
