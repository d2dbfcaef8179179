/*
 * Wraps a single maskId, which may be null, as one value.
 */
package com.zenlefen.kb_project.bean

data class RequestChooseMask(
    val maskId: String?
)
