/*
 * Carries a list of GroupBotBean records with a hasNext flag for further results.
 */
package com.zenlefen.kb_common.bean

data class ChatedBotBean(
    val hasNext:Boolean,
    val records:List<GroupBotBean>
)
