/*
 * Immutable value pairing an opened flag with a botId string, both required.
 */
package com.zenlefen.kb_project.bean

data class RequestPostSwitch(
    val opened: Boolean,
    val botId: String
)
