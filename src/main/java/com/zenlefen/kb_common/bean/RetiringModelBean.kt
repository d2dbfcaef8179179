/*
 * Holds an id, name and description; all three are nullable, so readers must handle null.
 */
package com.zenlefen.kb_common.bean

data class RetiringModelBean(
    val id: Int?,
    val name: String?,
    val description: String?
)
