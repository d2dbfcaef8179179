/*
 * Immutable single-field value whose pinned flag has no default and must be given.
 */
package com.zenlefen.kb_project.bean

data class RequestPinMsg(
    val pinned: Boolean
)
