/*
 * Holds five immutable values, each nullable, so any may be left null.
 */
package com.zenlefen.kb_common.bean

data class RequestDeviceConfig(
    val age: String?,
    val gender: Int?,
    val language: String?,
    val referrer: String?,
    val systemLanguage: String?
)
