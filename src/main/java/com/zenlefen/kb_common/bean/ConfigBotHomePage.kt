/*
 * Wraps one text string in an immutable object with value equality.
 */
package com.zenlefen.kb_common.bean

data class ConfigBotHomePage(
    val text: String
)
