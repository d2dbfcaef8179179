/*
 * Holds one avatar record's id, status code, image result and style.
 */
package com.zenlefen.kb_common.bean

data class GeneratedAvatar(
    val id: Int,
    val imageResult: String,
    val status: Int,
    val style: String
)
