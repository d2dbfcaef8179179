package com.zenlefen.kb_common.bean

/**
 * What creating, stashing or editing a bot answers: the bot's id, the edit record of a stashed edit,
 * and the content check ("qualified" lets the flow go on).
 */
data class AddBotBean(
    var botId: String = "",
    var editRecordId: String = "",
    var verify: String = "",
)
