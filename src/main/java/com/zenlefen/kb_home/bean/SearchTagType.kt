package com.zenlefen.kb_home.bean

//标签内容
data class SearchTagType(
    val id: Int,
    val tagDescription: String,
    val tagName: String,
    var select: Boolean
)
