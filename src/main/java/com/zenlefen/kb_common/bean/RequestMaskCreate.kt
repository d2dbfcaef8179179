/*
 * Immutable create request; only id has a default (empty), so every other field must be passed.
 */
package com.zenlefen.kb_common.bean

data class RequestMaskCreate(
    val age: String,
    val id: String = "",
    val description: String,
    val gender: Int,
    val information: String,
    val isDeductGem: Boolean,
    val name: String,
    val otherInformation: String
)
