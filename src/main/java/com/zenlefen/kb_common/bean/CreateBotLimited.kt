/*
 * Immutable index and title pair; copy, equals and hashCode are generated.
 */
package com.zenlefen.kb_common.bean

data class CreateBotLimited(
    val index: Int,
    val title: String
)
