/*
 * Holds one page of video records together with its paging counts.
 */
package com.zenlefen.kb_common.bean

data class MyVideoBean(
    val page: Int,
    val pages: Int,
    val records: List<VideoRecord>,
    val size: Int,
    val total: Int
)
