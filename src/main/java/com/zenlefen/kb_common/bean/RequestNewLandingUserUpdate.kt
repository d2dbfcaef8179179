/*
 * Update request where every field is nullable and defaults to null.
 */
package com.zenlefen.kb_common.bean

data class RequestNewLandingUserUpdate(
    val countryCode: String? = null,
    val language: String? = null,
    val gender: Int? = null,
)
