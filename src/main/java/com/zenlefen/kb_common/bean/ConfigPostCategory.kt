/*
 * Holds a list of ConfigCategory entries, each carrying an id, a status and turn counts.
 */
package com.zenlefen.kb_common.bean

data class ConfigPostCategory(
    val categories: List<ConfigCategory>
)
