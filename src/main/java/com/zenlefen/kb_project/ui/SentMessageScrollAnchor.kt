/*
 * Bundles a scroll position and offset with integer-keyed child top values.
 */
package com.zenlefen.kb_project.ui

private data class SentMessageScrollAnchor(
    val position: Int,
    val offset: Int,
    val childTops: Map<Int, Int>
)
