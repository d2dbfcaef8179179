/*
 * Pairs an integer type code with a required Value payload.
 */
package com.zenlefen.kb_common.bean

data class LanguageConfigBean(
    val type: Int,
    val value: Value
)
