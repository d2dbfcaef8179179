/*
 * Wraps nullable TimeData with a nullable display flag; both may be absent.
 */
package com.zenlefen.kb_common.bean

data class BackProPop(
    val data: TimeData?,
    val display: Boolean?,
)
