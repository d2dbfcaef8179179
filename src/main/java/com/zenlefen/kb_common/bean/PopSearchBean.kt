/*
 * Holds two lists of Search records, ipList and searchList, both non-null but possibly empty.
 */
package com.zenlefen.kb_common.bean

data class PopSearchBean(
    val ipList: List<com.zenlefen.kb_common.bean.Search>,
    val searchList: List<com.zenlefen.kb_common.bean.Search>
)
