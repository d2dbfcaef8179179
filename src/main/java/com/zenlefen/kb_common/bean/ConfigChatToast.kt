/*
 * Groups four ConfigSystem entries, any of which may be null, so readers must check each one.
 */
package com.zenlefen.kb_common.bean

data class ConfigChatToast(
    val hotModel: ConfigSystem?,
    val memory: ConfigSystem?,
    val rpgModel: ConfigSystem?,
    val vip: ConfigSystem?
)
