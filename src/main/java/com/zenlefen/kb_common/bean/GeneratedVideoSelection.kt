/*
 * A serializable snapshot of one chosen video version, with its paging flags, score and feedback
 * data.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * When reportItems is omitted, each instance gets its own new empty list.
 */
data class GeneratedVideoSelection(
    val version: GeneratedVideoVersion,
    val index: Int,
    val count: Int,
    val showPrevious: Boolean,
    val showNext: Boolean,
    val score: Int,
    val feedbackType: Int,
    val reportItems: ArrayList<ChatReport> = ArrayList(),
    val isWarning: Int
) : Serializable
