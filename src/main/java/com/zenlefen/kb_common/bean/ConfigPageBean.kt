/*
 * Combines one Jump, a list of Page entries and a list of rights strings.
 */
package com.zenlefen.kb_common.bean

data class ConfigPageBean(
    val jump: Jump,
    val pages: List<Page>,
    val rights: List<String>
)
