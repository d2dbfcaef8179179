/*
 * Payload of getFilters: gender options and searchTags, both mutable lists.
 */
package com.zenlefen.kb_home.bean

data class FilterBean(
    val genderList: MutableList<Gender>,
    var searchTags: MutableList<SearchTag>,
)
