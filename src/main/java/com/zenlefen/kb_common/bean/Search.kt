/*
 * Search entry with a name, an integer type and an id, all required.
 */
package com.zenlefen.kb_common.bean

data class Search(
    val entryName: String,
    val entryType: Int,
    val id: Int
)
