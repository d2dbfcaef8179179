/*
 * Data holder pairing paging fields with a mutable list of RecordBean entries.
 */
package com.zenlefen.kb_common.bean

data class UnLockPicBean(
    val hasNext:Boolean,
    val page:Int,
    val records:MutableList<RecordBean>,
    val size:Int,
)
