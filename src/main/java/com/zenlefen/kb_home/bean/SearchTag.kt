package com.zenlefen.kb_home.bean

//标签类型
data class SearchTag(
    var searchTagTypeList: MutableList<SearchTagType>,
    val tagType: String,
)
