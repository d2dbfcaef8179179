/*
 * Holds one page of collected entries with the over flag and curPage, where each entry carries
 * title, link, author and date.
 */
package com.zenlefen.kb_me.bean

data class MyCollect(
        val datas: List<MyCollectDetail>,
        val over: Boolean,
        val curPage: Int
) {
    data class MyCollectDetail(
            val author: String,
            val chapterName: String,
            val niceDate: String,
            val title: String,
            val link: String,
            val id: Int,
    )
}
