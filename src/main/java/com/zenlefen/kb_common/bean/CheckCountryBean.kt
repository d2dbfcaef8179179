/*
 * Both fields are nullable and default to false and empty when omitted.
 */
package com.zenlefen.kb_common.bean

data class CheckCountryBean(
    val blocked: Boolean?=false,
    val reason: String?="",
)
