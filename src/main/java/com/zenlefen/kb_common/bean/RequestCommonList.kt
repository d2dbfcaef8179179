/*
 * Paging parameters as two ints, with no range checks on page or limit.
 */
package com.zenlefen.kb_common.bean

data class RequestCommonList(
    val page: Int,
    val limit: Int,
)
