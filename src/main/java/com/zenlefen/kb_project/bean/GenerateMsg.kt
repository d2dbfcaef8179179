/*
 * Generated content record with defaults for every field, so it can be built with no arguments;
 * only isGenerate and select can change after construction.
 */
package com.zenlefen.kb_project.bean

data class GenerateMsg(
    val generatedContent: String ="",
    val id: String? = "",
    val costMs: String? = "",
    val modelName: String? = "",
    val promptName: String? = "",
    var isGenerate: Boolean = false,
    var select: Boolean = false
)
