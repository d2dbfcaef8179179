/*
 * Profile properties split into a mutable map and a set-once map.
 */
package com.zenlefen.kb_common.util

data class VolcUserProfilePayload(
    val mutable: Map<String, Any>,
    val setOnce: Map<String, Any>
)
