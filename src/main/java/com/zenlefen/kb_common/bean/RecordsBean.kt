/*
 * Holds one page of BotBean records with paging counts and a pool-empty flag; records is a mutable
 * list, unlike the read-only paging fields.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class RecordsBean(
    val botPoolIsEmpty: Boolean,
    val page: Int,
    val pageSize: Int,
    val pages: Int,
    var records: MutableList<BotBean>,
    val total: Int
) : Serializable
