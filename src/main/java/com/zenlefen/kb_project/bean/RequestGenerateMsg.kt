/*
 * Bundles contentIndex, generatedContents, sentContent and stopChars with messageId, and id is
 * typed Any so it accepts any value.
 */
package com.zenlefen.kb_project.bean

data class RequestGenerateMsg(
    val contentIndex: Int,
    val generatedContents: List<GenerateMsg>,
    val id: Any,
    val messageId: String,
    val sentContent: String,
    val stopChars: List<String>
)
