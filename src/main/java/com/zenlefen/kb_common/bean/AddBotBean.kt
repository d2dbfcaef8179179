package com.zenlefen.kb_common.bean

/**
 * Answer to creating or stashing a bot: its id, the stash's edit record, and the review verdict
 * ("qualified" when it passed).
 */
data class AddBotBean(
    val botId: String = "",
    val editRecordId: String = "",
    val verify: String = ""
)
