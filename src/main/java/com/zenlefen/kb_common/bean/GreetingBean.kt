/*
 * Holds a greeting's unlocked flag and url, both nullable but given non-null defaults.
 */
package com.zenlefen.kb_common.bean

data class GreetingBean(
    var unlocked: Boolean? = false,
    var url: String? = ""
)
